// Stands in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.World;

public class Player {
	public Location location, bedSpawn;
	public final List<String> messages = new ArrayList<>();

	public Player(Location location) { this.location = location; }

	public World getWorld() { return location.getWorld(); }

	public Location getBedSpawnLocation() { return bedSpawn; }

	/**
	 * Returns nothing and always moves, while Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location to) { location = to; }

	public void sendMessage(String message) { messages.add(message); }
}
