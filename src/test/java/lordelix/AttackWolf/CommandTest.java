/*
 * Checks the /attackwolf command through the server's dispatch: help and about texts, the /attw
 * alias, reloading, spawning and the health report. Each test reads back what the sender was told,
 * with colour codes stripped, and then the wolves in the world or the levels saved in the data
 * file. Alice holds the spawn, health and reload permissions and Bob only spawn, as ServerTest
 * sets them up.
 */
package lordelix.AttackWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Wolf;
import org.junit.Test;

public class CommandTest extends ServerTest {
	@Test
	public void helpShowsTheVersion() {
		server.dispatch(alice, "/attackwolf");
		// Help is nine lines, and index 7, the eighth, carries the version.
		assertEquals(9, alice.messages.size());
		assertEquals("V1.0 - by wolfdev", ChatColor.stripColor(alice.messages.get(7)));
	}

	@Test
	public void aboutShowsTheVersion() {
		server.dispatch(alice, "/attackwolf about");
		assertEquals("Version: 1.0", ChatColor.stripColor(alice.messages.get(2)));
	}

	@Test
	public void attwDoesWhatAttackwolfDoes() {
		server.dispatch(alice, "/attackwolf");
		// A copy is needed because the list is cleared next and then refilled by the alias, which
		// must give the same lines.
		ArrayList<String> help = new ArrayList<>(alice.messages);
		alice.messages.clear();
		assertTrue(server.dispatch(alice, "/attw"));
		assertEquals(help, alice.messages);
	}

	@Test
	public void reloadReadsTheFilesAgainWithPermissionOnly() throws Exception {
		// The data folder sits under the plugins folder, so its parent is the folder writeGeneral
		// expects. Alice's reply still carries the old prefix, while Bob's refusal, sent after the
		// reload, carries the rewritten one.
		writeGeneral(plugin.getDataFolder().getParentFile(), "&8[&cAttackWolf&8] &7", "&7<Wolf> ");
		server.dispatch(alice, "/attackwolf reload");
		assertEquals("[AttackWolf] AttackWolf V1.0 reloaded.", said(alice));
		server.dispatch(bob, "/attackwolf reload");
		assertEquals("<Wolf> You do not have permission to do that.", said(bob));
	}

	@Test
	public void theConsoleGetsHelpAndReloadsButSpawnsNoWolf() {
		server.dispatch(server.console, "/attw");
		// The console holds every permission, so it gets the same nine help lines, and its later
		// replies are read from index 9 on.
		assertEquals(9, server.console.messages.size());
		server.dispatch(server.console, "/attw reload");
		assertEquals("[AttackWolf] AttackWolf V1.0 reloaded.", ChatColor.stripColor(server.console.messages.get(9)));
		server.dispatch(server.console, "/attw spawn");
		assertEquals("[AttackWolf] Only a player can do that.", ChatColor.stripColor(server.console.messages.get(10)));
		assertTrue(server.wolves().isEmpty());
	}

	@Test
	public void spawnGivesATamedWolfWithTheLevelOneAbilities() {
		Wolf wolf = spawn(alice);
		assertEquals("[AttackWolf] Your attackwolf has spawned.", said(alice));
		assertEquals(1, server.wolves().size());
		assertEquals(alice.getLocation(), wolf.getLocation());
		assertEquals(24, wolf.getMaxHealth(), 0);
		assertEquals(24, wolf.getHealth(), 0);
		// speed gives the amplifier of the speed effect, so 0 is a level one effect and -1 would
		// mean none.
		assertEquals(0, speed(wolf));
		for (String type : new String[] { "HealthUpgrade", "DamageUpgrade", "SpeedUpgrade" }) {
			assertEquals(1, savedLevel(alice, type));
		}
		// No name is set until one tick has run, and a renamed wolf is named back within twenty
		// ticks.
		assertNull(wolf.getCustomName());
		server.tick(1);
		assertEquals("Alice's attackwolf", ChatColor.stripColor(wolf.getCustomName()));
		wolf.setCustomName("Rex");
		server.tick(20);
		assertEquals("Alice's attackwolf", ChatColor.stripColor(wolf.getCustomName()));
	}

	@Test
	public void aSecondSpawnKeepsTheLevelsAndBringsTheWolfAfterSixtyTicks() {
		Wolf wolf = spawn(alice);
		plugin.UpgradeWolf(alice, "SpeedUpgrade");
		wolf.setSitting(true);
		// Moving Alice to x 10 lets the check at x 0 show that the wolf has not moved yet.
		alice.teleport(new Location(alice.getWorld(), 10, 64, 10));
		assertSame(wolf, spawn(alice));
		assertEquals("[AttackWolf] Your attackwolf will come to you in 3 seconds.", said(alice));
		assertEquals(1, server.wolves().size());
		assertEquals(2, savedLevel(alice, "SpeedUpgrade"));
		// Sixty ticks are the three seconds of the message at twenty ticks a second, so after 59
		// ticks the wolf is still at its old place.
		server.tick(59);
		assertEquals(0, wolf.getLocation().x, 0);
		server.tick(1);
		assertEquals(alice.getLocation(), wolf.getLocation());
		assertFalse(wolf.isSitting());
		assertEquals(1, speed(wolf));
		assertEquals("[AttackWolf] Your attackwolf is here.", said(alice));
	}

	@Test
	public void spawnAndHealthNeedTheirPermissions() {
		// With no permissions left, Bob is refused both subcommands and nothing is stored under
		// his id.
		bob.permissions.clear();
		server.dispatch(bob, "/attackwolf spawn");
		assertEquals("[AttackWolf] You do not have permission to do that.", said(bob));
		server.dispatch(bob, "/attackwolf health");
		assertEquals("[AttackWolf] You do not have permission to do that.", said(bob));
		assertTrue(server.wolves().isEmpty());
		assertNull(plugin.Data.getString("AttackWolf." + bob.getUniqueId()));
	}

	@Test
	public void healthShowsEachOwnedWolf() {
		Wolf wolf = spawn(alice);
		plugin.UpgradeWolf(alice, "SpeedUpgrade");
		wolf.setHealth(10);
		server.dispatch(alice, "/attackwolf health");
		// The name, a separator character, then current and maximum health: 10 of 24 after
		// setHealth(10).
		assertEquals("Your attackwolf\u276410.0/24.0", said(alice));
		// The speed level bought before stays on the wolf after the health report.
		assertEquals(1, speed(wolf));
	}
}
