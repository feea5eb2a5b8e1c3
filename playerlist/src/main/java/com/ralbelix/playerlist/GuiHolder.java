/*
 * Marker holder that tags the staff list inventory so click handling can identify it.
 */
package com.ralbelix.playerlist;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class GuiHolder implements InventoryHolder {

	public Inventory getInventory() {
	
		return null;
	}

}
