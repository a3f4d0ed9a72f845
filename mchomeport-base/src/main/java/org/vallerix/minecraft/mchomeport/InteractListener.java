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
	
	final static int defaultItemID = 345;
	JavaPlugin plugin;
	int itemID;
	String msg;
	boolean onBlock;
	
	InteractListener(JavaPlugin plugin, FileConfiguration config) {
		this.plugin=plugin;
		
		// read config file
		try {
			this.itemID=config.getInt("item");
			this.msg=config.getString("message");
			this.onBlock=config.getBoolean("onBlockEvent");
		}
		catch (Exception e) {
			this.plugin.getLogger().warning("error loading config:"+e.getMessage());
		}
		// getInt yields 0 when the key is missing, so 0 or 1 falls back to the default item.
		if (itemID<=1) {
			itemID=defaultItemID;
			this.plugin.getLogger().warning("could not get config value for 'item', using default item "+String.valueOf(itemID));
		}
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e.getItem()==null) return; // no item in hand
		if (e.getItem().getType()==null) return; // item has no type
		if (e.getItem().getType().getId()!=itemID) return; // item does not match
		// Right-clicking air always counts; right-clicking a block counts only when onBlockEvent
		// is true.
		if (!(e.getAction()==Action.RIGHT_CLICK_AIR||(e.getAction()==Action.RIGHT_CLICK_BLOCK&&this.onBlock))) return; // wrong action
	
		teleportHome(e.getPlayer());
	}
	
	public void teleportHome(Player player) {
		
		World world=player.getWorld();
		Location loc=player.getBedSpawnLocation();
		if (loc==null) loc=world.getSpawnLocation(); // teleport to world spawn if there is no bed spawn
		world=loc.getWorld(); // the bed may lie in another world
		
		// New Location objects, so stepping upward never alters the spawn location itself.
		Location loc_to=new Location(world, loc.getX(), loc.getY(), loc.getZ()); // location to teleport to
		Location loc_to_2=new Location(world, loc.getX(), loc.getY()+1, loc.getZ()); // block above the location to teleport to
		// Climbs one block at a time until both the feet and head blocks are empty, stopping once
		// the head block reaches the world's max height.
		while (!(loc_to.getBlock().isEmpty()&&loc_to_2.getBlock().isEmpty())) { // ensure there is air in the location to teleport to
			loc_to.add(0,1,0);
			loc_to_2.add(0,1,0);
			if (loc_to_2.getY()>=world.getMaxHeight()) break; // no way
		}
		// Rechecked because the loop can end at the height limit with the space still blocked.
		if (!(loc_to.getBlock().isEmpty()&&loc_to_2.getBlock().isEmpty()))  // make sure we have at least two free blocks
		{
			player.sendMessage("Teleport not possible!");
		}
		else {
			player.teleport(loc_to);
			if (msg.length()>0) player.sendMessage(msg);
		}
	}

	public int getItemID() {
		return itemID;
	}
}
