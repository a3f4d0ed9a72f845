/*
 * Teleports a player home when they right-click while holding a configured item. The constructor
 * reads the item id, message and block-click flag from the config once. The interact handler
 * filters events by item and action. teleportHome then picks the bed spawn or the overworld spawn
 * and moves upward until it finds two empty blocks.
 */
package org.vallerix.minecraft.mchomeport;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class InteractListener implements Listener {
	
	static final int defaultItemID = 345;
	
	JavaPlugin plugin;
	int itemID;
	String msg;
	boolean onBlock;
	
	InteractListener(JavaPlugin plugin, FileConfiguration config) {
		this.plugin = plugin;
		try {
			itemID = config.getInt("item");
			msg = config.getString("message");
			onBlock = config.getBoolean("onBlockEvent");
		}
		catch (Exception e) {
			this.plugin.getLogger().warning("error loading config:" + e.getMessage());
		}
	
		// itemID stays 0 if reading the config throws or the key is absent, so any value up to 1
		// falls back to 345.
		if (itemID <= 1) {
			itemID = defaultItemID;
			this.plugin.getLogger().warning("could not get config value for 'item', using default item " + String.valueOf(itemID));
		}
		
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent ev) {
		
		if (ev.getItem() == null) { return; }
		if (ev.getItem().getType() == null) { return; }
		if (ev.getItem().getType().getId() != itemID) { return; }
		// Right-clicking air always passes, right-clicking a block only when onBlockEvent is true,
		// and any other action returns.
		if (!(ev.getAction() == Action.RIGHT_CLICK_AIR || (ev.getAction() == Action.RIGHT_CLICK_BLOCK && onBlock))) { return; }
		
		teleportHome(ev.getPlayer());
		
		
	}
	
	public void teleportHome(Player player) {
		Location spawn = player.getBedSpawnLocation();
		if (spawn == null) { 
			// Without a bed spawn, the spawn of the overworld matching the current world's name is
			// used.
			spawn = getOverworld(player.getWorld()).getSpawnLocation();
		}
		World targetWorld = spawn.getWorld();
		// These are new Location objects, so add() below moves only them and not spawn.
		Location loc_to = new Location(targetWorld, spawn.getX(), spawn.getY(), spawn.getZ());
		Location loc_to2 = new Location(targetWorld, spawn.getX(), spawn.getY() + 1, spawn.getZ());
		
		// move up until there is room for the player (feet and head) or the world height is reached
		while (!loc_to.getBlock().isEmpty() || !loc_to2.getBlock().isEmpty()) {
			loc_to.add(0, 1, 0);
			loc_to2.add(0, 1, 0);
			// With a max height of 256, the loop breaks once the head block reaches 256, even if
			// those blocks are still occupied.
			if (!(loc_to2.getY() < targetWorld.getMaxHeight()))
				break;
		}
		// This check is repeated because the loop can end by break without finding room.
		if (loc_to.getBlock().isEmpty() && loc_to2.getBlock().isEmpty()) {
			player.teleport(loc_to);
			if (msg != null && msg.length() > 0) {
				player.sendMessage(msg);
			}
		}
		else {
			player.sendMessage("Teleport not possible!");
		}
	}
	
	public int getItemID() {
		return itemID;
	}

	private World getOverworld(World world) {
		String name;
		
		// strip dimension suffixes such as "_nether" or "_the_end"
		name = world.getName();
		// For example, "world_nether" becomes "world"; only a suffix at the end of the name is
		// removed.
		name = name.replaceFirst("_(nether|the_end)$", "");
		World overworld = plugin.getServer().getWorld(name);
		// If no world has the stripped name, the player's current world is used.
		if (overworld == null)
			return world;
		else
			return overworld;
	}
}
