/*
 * Writes the default config if none exists, builds the item listener from it, registers that
 * listener with the server and logs the item ID it uses.
 */
package org.vallerix.minecraft.mchomeport;

import org.bukkit.plugin.java.JavaPlugin;

public class MCHomeport extends JavaPlugin {
    @Override
    public void onEnable() {
    	
    	// create config file
    	try {
    		saveDefaultConfig();
    	}
    	catch (Exception e) {
    		getLogger().severe("could not write config file");
    	}
    	// instantiate event listener handler
    	InteractListener listener = new InteractListener(this, getConfig());
    	getServer().getPluginManager().registerEvents(listener, this);
    	
    	// Logs the ID the listener actually uses, which is 345 when the configured item is 1 or
    	// less.
    	this.getLogger().info("MCHomeport initialized, using item "+String.valueOf(listener.getItemID()));
    }
}
