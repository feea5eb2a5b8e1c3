/*
 * Cancels every click in an inventory whose holder is a GuiHolder, so the staff list heads cannot
 * be taken or moved.
 */
package com.ralbelix.playerlist.events;

import com.ralbelix.playerlist.GuiHolder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InvClickEvent implements Listener {
	
	@EventHandler
	
	public void click(InventoryClickEvent e) {
		
		if (e.getInventory().getHolder() instanceof GuiHolder) {
			e.setCancelled(true);
		}
		
	}

}
