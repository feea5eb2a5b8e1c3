// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Only player heads are made here, so every item carries skull meta.
 */
public class ItemStack {

	private SkullMeta meta = new SkullMeta();

	public ItemStack(Material type, int amount, short damage) {
	}

	/**
	 * Returns the stored meta itself; Bukkit returns a copy, so changes need setItemMeta.
	 */
	public SkullMeta getItemMeta() {
		return meta;
	}

	public void setItemMeta(SkullMeta meta) {
		this.meta = meta;
	}

}
