// Stands in for the Bukkit API.
package org.bukkit;

public enum Material {
	COMPASS(345);

	final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }
}
