/*
 * Stores each joining player's join time in the plugin's shared time map, which setPlaceHolders
 * subtracts from the current time.
 */
package com.ralbelix.playerlist.events;

import com.ralbelix.playerlist.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Playerjoin implements Listener {

	private Main main;
	
	public Playerjoin(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		main.time.put(e.getPlayer(), System.currentTimeMillis());
		
	}
	
}
