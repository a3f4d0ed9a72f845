// Stands in for the Bukkit API: a server that loads a plugin jar; main starts the example.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	final Map<String, World> worlds = new HashMap<>();

	public Server() {
		// Only these three worlds exist, whereas Bukkit's Server is an interface over loaded
		// worlds.
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.put(name, new World(name));
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public World getWorld(String name) { return worlds.get(name); }

	/**
	 * Uses only plugin.yml's main key, while Bukkit also requires name and version.
	 */
	public void load(ClassLoader loader, File dataFolder) throws Exception {
		Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.enable(this, dataFolder);
	}

	// args: plugin jar, data folder, world, action, material
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File(args[1]));
		Player player = new Player(server.getWorld(args[2]).getSpawnLocation());
		server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.valueOf(args[3]), new ItemStack(Material.valueOf(args[4]))));
		System.out.println("player is at " + player.location + ", was told " + player.messages);
	}
}
