/*
 * Exercises the homeport listener through a test server and player: each test writes an optional
 * config.yml into a temporary folder, loads the server from it, places a player at a world's
 * spawn, then fires right-click events with a compass held. Every check compares the player's
 * resulting location string and the full list of messages received, covering the config fallbacks,
 * the upward search for free space, the click filters and the return from nether and end worlds.
 */
package org.vallerix.minecraft.mchomeport;

import static java.util.Arrays.asList;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MCHomeportTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	Player player;

	/**
	 * Each call replaces both server and player; a null config writes no file at all.
	 */
	void start(String config, String world) throws Exception {
		File data = folder.newFolder();
		if (config != null) Files.write(new File(data, "config.yml").toPath(), config.getBytes());
		server = new Server();
		server.load(getClass().getClassLoader(), data);
		player = new Player(server.getWorld(world).getSpawnLocation());
	}

	/**
	 * Messages accumulate on the player, so later clicks must list earlier messages too.
	 */
	void click(Action action, String location, String... told) throws Exception {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, new ItemStack(Material.COMPASS)));
		assertEquals(location, player.location.toString());
		assertEquals(asList(told), player.messages);
	}

	@Test
	public void startWritesTheBundledConfigAndFallsBackToItem345() throws Exception {
		start(null, "world_nether");
		click(RIGHT_CLICK_AIR, "world 0.0 64.0 0.0", "Welcome home!");
		// An item of 1 is at most 1, so it falls back to 345 and the compass still teleports.
		start("item: 1\nmessage: home", "world_nether");
		click(RIGHT_CLICK_AIR, "world 0.0 64.0 0.0", "home");
	}

	@Test
	public void teleportsToTheFirstFreeBlockAboveSpawnOrTellsThereIsNoRoom() throws Exception {
		start("item: 345\nmessage: home", "world");
		server.getWorld("world").solid.add(asList(0.0, 64.0, 0.0));
		click(RIGHT_CLICK_AIR, "world 0.0 65.0 0.0", "home");
		// With every block from 64 upward solid, the climb reaches the height limit; the player
		// stays at 65 and only gets the refusal.
		for (double y = 65; y < 256; y++) server.getWorld("world").solid.add(asList(0.0, y, 0.0));
		click(RIGHT_CLICK_AIR, "world 0.0 65.0 0.0", "home", "Teleport not possible!");
	}

	@Test
	public void onlyRightClicksWithTheItemCount() throws Exception {
		start("item: 345\nmessage: home", "world_nether");
		click(RIGHT_CLICK_BLOCK, "world_nether 0.0 64.0 0.0");
		start("item: 345\nmessage: home\nonBlockEvent: true", "world_nether");
		click(RIGHT_CLICK_BLOCK, "world 0.0 64.0 0.0", "home");
		start("item: 346\nmessage: home", "world_nether");
		click(RIGHT_CLICK_AIR, "world_nether 0.0 64.0 0.0");
	}

	@Test
	public void bringsPlayersHomeFromTheNetherToTheBedOrTheWorldSpawn() throws Exception {
		// An empty message sends nothing, so the list stays empty.
		start("item: 345\nmessage: ''", "world_nether");
		click(RIGHT_CLICK_AIR, "world 0.0 64.0 0.0");
		// The end world's name strips to "world", but a bed spawn is used ahead of any world
		// spawn.
		player = new Player(server.getWorld("world_the_end").getSpawnLocation());
		player.bedSpawn = new Location(server.getWorld("world"), 5, 70, 5);
		click(RIGHT_CLICK_AIR, "world 5.0 70.0 5.0");
	}
}
