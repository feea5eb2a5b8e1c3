/*
 * Tracks when each player's session started and, for the stafflist command, opens a chest GUI of
 * player heads for online players holding a configured rank permission. The time map is shared
 * with the join and quit listeners, which add and remove entries. setPlaceHolders reads that map
 * to show session seconds. The config supplies the messages, GUI title, row count, rank order and
 * head text, and the reload argument re-reads it.
 */
package com.ralbelix.playerlist;

import com.ralbelix.playerlist.events.InvClickEvent;
import com.ralbelix.playerlist.events.Playerjoin;
import com.ralbelix.playerlist.events.Playerquit;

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
	 * Maps each player to the epoch milliseconds their session started; filled by onEnable and the
	 * join listener, emptied per player on quit.
	 */
	public Map<Player, Long> time;

	public void onEnable() {

		// code in here happens when the plugin is enabled
		

		time = new HashMap<Player, Long>();
		
		// Players already online when the plugin is enabled or reloaded never fire a join, so
		// their time counts from now.
		for (Player player : Bukkit.getOnlinePlayers()) {
			time.put(player, System.currentTimeMillis());
		}
		
		saveDefaultConfig();

		getServer().getPluginManager().registerEvents(new InvClickEvent(), this);
		getServer().getPluginManager().registerEvents(new Playerjoin(this), this);
		getServer().getPluginManager().registerEvents(new Playerquit(this), this);

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can do that");
			return true;
		}
		
		if (!cmd.getName().equals("stafflist")) {
			return true;
		}

		Player p = (Player) sender;
		
		// The reload argument is handled before the stafflist.view check, so reloading needs only
		// stafflist.reload.
		if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			
			if (p.hasPermission("stafflist.reload")) {
				
				reloadConfig();
				p.sendMessage("§aReloaded config");
				return true;
			
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',
						getConfig().getString("messages.noPermReload")));
				return true;
			}
		}
		
		if (!p.hasPermission("stafflist.view")) {

			p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermGui")));
			return true;
		}

		String guiName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("gui.name"));
		// Chest inventories are sized in slots, nine per row, so 3 configured rows give 27 slots.
		int size = getConfig().getInt("gui.rows") * 9;

		// The GuiHolder instance tags this inventory so InvClickEvent can recognise it and cancel
		// clicks.
		Inventory inv = Bukkit.createInventory(new GuiHolder(), size, guiName);
		
		// players already added to the GUI, so each appears only once
		List<Player> players = new ArrayList<>();

		// Ranks are scanned in config order, so a player holding several rank permissions is shown
		// under the first one, and heads come out grouped by rank.
		for (String rank : getConfig().getStringList("ranks")) {
			for (Player player : Bukkit.getOnlinePlayers()) {

				if (players.contains(player)) {
					continue;
				}
				
				if (player.hasPermission("stafflist." + rank)) {
					
					// Damage value 3 selects the player-head variant of the skull item.
					ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					SkullMeta meta = (SkullMeta) skull.getItemMeta();

					meta.setDisplayName(setPlaceHolders(getConfig().getString("skull.name"), player, rank));
					
					List<String> lore = new ArrayList<>();
					
					for (String line : getConfig().getStringList("skull.lore")) {
						lore.add(setPlaceHolders(line, player, rank));
					}

					meta.setLore(lore);

					meta.setOwner(player.getName());

					skull.setItemMeta(meta);

					inv.addItem(skull);
					players.add(player);

				}

			}
		}

		p.openInventory(inv);

		return true;
	}

	/**
	 * Replaces the name, rank and time tokens, then turns every & into a section sign so the
	 * config's colour codes render.
	 */
	public String setPlaceHolders(String s, Player player, String rank) {
		
		String text = s.replace("{PLAYER_NAME}", player.getName());
		text = text.replace("{PLAYER_RANK}", rank);
		// Divides elapsed milliseconds by 1000, so 90500 ms shows as 90.
		text = text.replace("{PLAYER_TIME}",
				String.valueOf((System.currentTimeMillis() - time.get(player)) / 1000));

		return text.replace("&", "§");
	}
}
