/*
 * On quit, drops the player's join time. If they hold the permission for any configured rank, it
 * appends "name:rank" to offlineStaff in data.yml and saves it.
 */
package com.ralbelix.playerlist.events;

import com.ralbelix.playerlist.Main;

import java.util.ArrayList;
import java.util.List;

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
		main.time.remove(e.getPlayer().getName());
		List<String> list = main.files.getData().getStringList("offlineStaff");
		if(list == null){
			list = new ArrayList<String>();
		}
		for (String rank : main.getConfig().getStringList("ranks")) {
			if (e.getPlayer().hasPermission("stafflist." + rank)) {
				list.add(e.getPlayer().getName() + ":" + rank);
				// Stops at the first matching rank in config order, so each quit adds at most one
				// entry.
				break;
			}
		}
		main.files.getData().set("offlineStaff", list);
		main.files.saveFiles();
	}

}
