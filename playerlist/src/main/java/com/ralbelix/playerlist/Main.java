/*
 * Runs the plugin: it tracks when each online player joined, opens a chest GUI of staff heads on
 * /stafflist, and reloads the config on /stafflist reload. The join and quit listeners keep two
 * things up to date: the time map, and the "offlineStaff" list of "name:rank" entries in data.yml
 * that FileManager holds. The command reads both. onEnable must create the time map and
 * FileManager before it registers the listeners, because the listeners read both fields.
 */
package com.ralbelix.playerlist;

import com.ralbelix.playerlist.events.InvClickEvent;
import com.ralbelix.playerlist.events.Playerjoin;
import com.ralbelix.playerlist.events.Playerquit;
import com.ralbelix.playerlist.fileManager.FileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Player name to join time in milliseconds, filled on enable and join and cleared on quit;
	 * feeds {PLAYER_TIME}.
	 */
	public Map<String, Long> time;
	
	/**
	 * Wraps data.yml and is shared with both listeners, which read and rewrite its "offlineStaff"
	 * list.
	 */
	public FileManager files;

	public void onEnable() {
		time = new HashMap<String, Long>();
		// Players already online when the plugin is enabled or reloaded never fire a join, so
		// their time counts from now.
		for (Player player : Bukkit.getOnlinePlayers()) {
			time.put(player.getName(), System.currentTimeMillis());
		}

		// Writes the bundled config.yml if none exists, so the message, gui and skull keys read
		// below have values.
		saveDefaultConfig();

		files = new FileManager(this);

		getServer().getPluginManager().registerEvents(new InvClickEvent(), this);
		getServer().getPluginManager().registerEvents(new Playerjoin(this), this);
		getServer().getPluginManager().registerEvents(new Playerquit(this), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Every command this class receives is refused for the console and command blocks.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can do that");
			return true;
		}
		if (cmd.getName().equals("stafflist")) {
			Player p = (Player) sender;

			// Command : /stafflist reload
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("stafflist.reload")) {
						reloadConfig();
						p.sendMessage("§aReloaded config");
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermReload")));
					}
					return true;
				}
			}

			// Command : /stafflist
			if (!p.hasPermission("stafflist.view")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermGui")));
				return true;
			}

			String guiName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("gui.name"));
			// A row holds 9 slots, so a rows value of 3 gives a 27-slot inventory.
			int size = getConfig().getInt("gui.rows") * 9;

			Inventory inv = Bukkit.createInventory(new GuiHolder(), size, guiName);

			List<Player> players = new ArrayList<>();

			// Add online players to staff gui
			for (String rank : getConfig().getStringList("ranks")) {
				for (Player player : Bukkit.getOnlinePlayers()) {

					if (players.contains(player))
						continue;

					if (player.hasPermission("stafflist." + rank)) {
						// Damage value 3 selects the player-head variant of the legacy skull item,
						// so setOwner below can show that player's face.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta meta = (SkullMeta) skull.getItemMeta();

						meta.setDisplayName(setPlaceHolders(getConfig().getString("skull.online.name"), player.getName(), rank));

						List<String> lore = new ArrayList<>();
						for (String line : getConfig().getStringList("skull.online.lore")) {
							lore.add(setPlaceHolders(line, player.getName(), rank));
						}
						meta.setLore(lore);

						meta.setOwner(player.getName());
						skull.setItemMeta(meta);

						// addItem fills the first free slot and returns any leftover, which is not
						// used here, so heads beyond the inventory size are not shown.
						inv.addItem(skull);
						players.add(player);
					}

				}
			}

			// Add offline staff to staff gui
			List<String> offline = files.getData().getStringList("offlineStaff");
			// Offline heads need both the config switch and the viewer's extra permission.
			if (getConfig().getBoolean("gui.showOffline")) {
				System.out.println("show offline true");
				if (p.hasPermission("stafflist.view.offline")) {
					if (offline != null) {
						for (String entry : offline) {
							String[] info = entry.split(":");

							// Entries are "name:rank". One with no colon, or with more than one,
							// is skipped.
							if (info.length != 2)
								continue;

							String playerName = info[0];
							String rank = info[1];

							ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
							SkullMeta meta = (SkullMeta) skull.getItemMeta();

							meta.setDisplayName(setPlaceHolders(getConfig().getString("skull.offline.name"), playerName, rank));

							List<String> lore = new ArrayList<>();
							for (String line : getConfig().getStringList("skull.offline.lore")) {
								lore.add(setPlaceHolders(line, playerName, rank));
							}
							meta.setLore(lore);

							meta.setOwner(playerName);
							skull.setItemMeta(meta);

							inv.addItem(skull);
							
						}
					}
				}
			}
			
			p.openInventory(inv);
		}
		return true;
	}

	/**
	 * Fills the name and rank tokens. It replaces {PLAYER_TIME} only for names in the time map, as
	 * whole seconds since join: a join 90500 ms ago gives "90". For other names the token is left
	 * as written. In both branches every & becomes the § colour sign.
	 */
	public String setPlaceHolders(String s, String player, String rank) {
		String text = s.replace("{PLAYER_NAME}", player);
		text = text.replace("{PLAYER_RANK}", rank);
		if(time.containsKey(player)){
			text = text.replace("{PLAYER_TIME}", ((System.currentTimeMillis() - time.get(player) ) / 1000) + "");
			text = text.replaceAll("&", "§");
		}else{
			text = text.replace("&", "§");
		}
		return text;
	}

}
