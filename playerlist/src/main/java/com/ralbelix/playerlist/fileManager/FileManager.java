/*
 * Owns data.yml in the plugin's data folder. It creates the file if missing, loads it as YAML once
 * in the constructor, and writes the in-memory configuration back in saveFiles. Callers change the
 * object returned by getData, and those changes reach disk only when saveFiles runs.
 */
package com.ralbelix.playerlist.fileManager;

import com.ralbelix.playerlist.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

	private File data;
	private FileConfiguration dataconfig;
	private Main main;
	
	public FileManager(Main main) {
		this.main = main;
		registerFiles();
	}
	
	public FileConfiguration getData() {
		return dataconfig;
	}
	
	
	private void registerFiles() {
		data = new File(main.getDataFolder(), "data.yml");
		
		if (!data.exists()) {
			try {
				data.createNewFile();
			} catch (IOException e) {
				// If creation fails, the error is printed and loading still goes ahead, giving an
				// empty configuration.
				e.printStackTrace();
			}
		}
		
		dataconfig = YamlConfiguration.loadConfiguration(data);
		try {
			// Writes the loaded content straight back, so the file holds the configuration's YAML
			// form from the start.
			dataconfig.save(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void saveFiles() {
		try {
			dataconfig.save(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
