// Stand-in for the Bukkit API and a Minecraft server: a console server that loads one plugin jar
// and plays players, commands and clicks from lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final PrintStream out;
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	/** Loads the plugin from pluginFile (a jar or a class folder) and enables it, with plugins/NAME under folder. */
	public Server(File pluginFile, File folder, PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, Server.class.getClassLoader());
		Map<?, ?> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Plays one line: join NAME [PERMISSION ...], quit NAME, click NAME or NAME /COMMAND [ARGS ...]. */
	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("join")) {
			Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), out);
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(players.get(words[1])));
			players.remove(words[1]);
		} else if (words[0].equals("click")) {
			InventoryClickEvent event = new InventoryClickEvent(players.get(words[1]).getOpenInventory());
			pluginManager.callEvent(event);
			out.println("[" + words[1] + "] click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		} else if (words[1].startsWith("/")) {
			String name = words[1].substring(1);
			CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message) : players.get(words[0]);
			if (commands.containsKey(name)) {
				// The result is ignored here, while Bukkit sends the usage text when onCommand
				// returns false; plugin.yml permissions are not checked either.
				plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command");
			}
		}
	}

	/** Run from the folder that holds plugins/, with the plugin jar as argument. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args[0]), new File("."), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}

}
