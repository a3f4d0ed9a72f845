// Stands in for the Bukkit API.
package org.bukkit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class World {
	final String name;
	public final Set<List<Double>> solid = new HashSet<>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }

	/**
	 * Always 0, 64, 0, while Bukkit's spawn is settable.
	 */
	public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

	public int getMaxHeight() { return 256; }
}
