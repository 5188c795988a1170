/*
 * Checks how the plug-in starts and stops: the log lines, the copy of General.yml into the data
 * folder unless one is already there, an empty data file, and finding the economy through Vault or
 * doing without it. It also checks that stopping removes every wolf and that debug lines reach
 * players only when General.yml turns debug on. Tests that need other settings start a second
 * server in their own folder and work with that one.
 */
package lordelix.AttackWolf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.apache.commons.io.IOUtils;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wolf;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class StartTest extends ServerTest {
	@Test
	public void startCopiesGeneralCreatesDataAndFindsTheEconomy() throws Exception {
		assertEquals("Loading AttackWolf V1.0 by [wolfdev]", server.logged.get(0));
		assertTrue(server.logged.contains("AttackWolf loaded successfully."));
		try (InputStream in = AttackWolf.class.getResourceAsStream("/Resources/Settings/General.yml")) {
			// The copied General.yml must match the jar's resource byte for byte.
			assertTrue(IOUtils.contentEquals(in, Files.newInputStream(plugin.General_FilePath.toPath())));
		}
		// length() is 0 both for an empty file and for a missing one.
		assertEquals(0, plugin.Data_FilePath.length());
		assertSame(bank, plugin.econ);
	}

	@Test
	public void aGeneralYmlAlreadyThereIsKept() throws Exception {
		File plugins = folder.newFolder("kept");
		File general = writeGeneral(plugins, "&8[&cAttackWolf&8] &7", "&7<Wolf> ");
		byte[] before = Files.readAllBytes(general.toPath());
		AttackWolf kept = start(plugins, true);
		// The prefix read from the kept file comes back with its & code turned into the
		// section-sign colour code.
		assertEquals("\u00a77<Wolf> ", kept.Prefix);
		assertArrayEquals(before, Files.readAllBytes(general.toPath()));
	}

	@Test
	public void startSucceedsWithoutVaultOrWithoutAnEconomy() throws Exception {
		AttackWolf noVault = start(folder.newFolder("novault"), false);
		assertTrue(server.logged.contains("Vault Not Found!"));
		assertTrue(server.logged.contains("AttackWolf loaded successfully."));
		assertNull(noVault.econ);

		// Registering Vault as a plug-in without any Economy service gives the second case, which
		// is logged differently.
		server = new Server(folder.newFolder("noeconomy"), text -> {
		});
		server.getPluginManager().add("Vault", new JavaPlugin());
		AttackWolf noEconomy = (AttackWolf) server.load();
		assertTrue(server.logged.contains("No Economy Plugin Found!"));
		assertNull(noEconomy.econ);
	}

	@Test
	public void stopRemovesEveryWolf() {
		spawn(alice);
		// A wolf with no owner is removed on stop as well.
		alice.getWorld().spawnEntity(new Location(alice.getWorld(), 5, 64, 5), EntityType.WOLF);
		assertEquals(2, server.wolves().size());
		server.stop();
		assertTrue(server.wolves().isEmpty());
	}

	@Test
	public void debugLinesAreBroadcastOnlyWithDebugOn() throws Exception {
		// This first part runs with debug off, so no message may contain the debug prefix.
		openMenu(alice, spawn(alice), 2);
		click(alice, 2);
		assertFalse(alice.messages.stream().anyMatch(m -> m.contains("ATTW Debug Mode")));

		File plugins = folder.newFolder("debug");
		writeGeneral(plugins, "Debug: false", "Debug: true");
		plugin = start(plugins, true);
		// The new server has no players, so Alice joins again with only spawn permission, which
		// the menu clicks below also get by with.
		alice = server.join("Alice");
		alice.permissions.add("attackwolf.spawn");
		Wolf wolf = spawn(alice);
		// With debug on, the debug prefix is followed by config paths, such as level one health at
		// spawn and the level two speed price at purchase.
		assertTrue(alice.messages.contains(plugin.DebugPrefix + "AttackWolf.HealthUpgrade.1"));
		openMenu(alice, wolf, 2);
		click(alice, 2);
		assertTrue(alice.messages.contains(plugin.DebugPrefix + "AttackWolf.SpeedUpgrade.2.Price"));
	}
}
