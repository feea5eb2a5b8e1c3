// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final ItemStack[] contents;
	private final String title;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.contents = new ItemStack[size];
		this.title = title;
	}

	/** Puts each item in the first empty slot; an item that finds none is dropped. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < contents.length; i++) {
				if (contents[i] == null) {
					contents[i] = item;
					break;
				}
			}
		}
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	/** Title, size and one line per filled slot. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title + " (" + contents.length + " slots)");
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				text.append("\n  slot " + i + ": " + contents[i].getItemMeta());
			}
		}
		return text.toString();
	}

}
