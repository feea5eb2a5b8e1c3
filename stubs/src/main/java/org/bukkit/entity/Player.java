// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * An online player with a fixed set of permissions; what it is sent or shown is printed.
 */
public class Player implements CommandSender {

	private final String name;
	private final List<String> permissions;
	private final PrintStream out;
	// the player's own inventory until another is opened
	private Inventory openInventory = new Inventory(null, 36, "Inventory");

	public Player(String name, List<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Exact names only here; Bukkit also grants permissions through op status and plugin.yml
		// defaults.
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		out.println("[" + name + "] opened " + inventory);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

}
