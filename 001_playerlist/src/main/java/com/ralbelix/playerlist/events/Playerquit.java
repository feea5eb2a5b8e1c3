/*
 * Removes a leaving player's entry from the shared time map, so departed players keep no start
 * time.
 */
package com.ralbelix.playerlist.events;

import com.ralbelix.playerlist.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Playerquit implements Listener {

	private Main main;
	
	public Playerquit(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		main.time.remove(e.getPlayer());
	}
	
}
