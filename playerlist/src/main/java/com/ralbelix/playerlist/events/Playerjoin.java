/*
 * On join, records the player's join time and removes their "name:rank" entry from the
 * offlineStaff list in data.yml, then saves the file, so they are no longer listed as offline.
 */
package com.ralbelix.playerlist.events;

import com.ralbelix.playerlist.Main;

import java.util.ArrayList;
import java.util.List;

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
		main.time.put(e.getPlayer().getName(), System.currentTimeMillis());
		
		List<String> list = main.files.getData().getStringList("offlineStaff");

		if (list == null) {
			list = new ArrayList<>();
		}
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			// Entries are stored as "name:rank"
			if (list.get(i).startsWith(e.getPlayer().getName() + ":")) {
				index = i;
			}
		}
		// The loop keeps the last match, so one entry is removed per join.
		if (index != -1) {
			list.remove(index);
		}

		main.files.getData().set("offlineStaff", list);
		main.files.saveFiles();
	}

}
