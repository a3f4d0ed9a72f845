// Stands in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	Server server;
	File dataFolder;

	public abstract void onEnable();

	public void enable(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		onEnable();
	}

	public Server getServer() { return server; }

	public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

	public void saveDefaultConfig() throws Exception {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
	}

	/**
	 * Rereads the file on every call, while Bukkit caches it until reloadConfig.
	 */
	public FileConfiguration getConfig() { return new FileConfiguration(new File(dataFolder, "config.yml")); }
}
