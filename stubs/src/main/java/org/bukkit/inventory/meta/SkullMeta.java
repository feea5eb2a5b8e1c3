// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * A class here, where Bukkit's SkullMeta is an interface.
 */
public class SkullMeta {

	private String displayName;
	private List<String> lore;
	private String owner;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setLore(List<String> lore) {
		this.lore = lore;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public String toString() {
		return displayName + " " + lore + " owner " + owner;
	}

}
