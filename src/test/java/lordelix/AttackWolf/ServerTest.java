/*
 * Sets up each test: a new server in a temporary plugins folder with the economy started, the
 * plug-in loaded, and two players. Alice has spawn, health and reload permission and Bob has spawn
 * only. The helpers then act for players: they dispatch commands, fire right-click and
 * inventory-click events through the plug-in manager, and read what a player was last told, the
 * open menu's title, a wolf's speed amplifier and a level saved in the data file.
 */
package lordelix.AttackWolf;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.Bank;

//Starts the stand-in server with Vault and loads the plug-in from its plugin.yml, as standin.Console does
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * start reassigns these fields, so a test that starts a second server then works with the new
	 * one.
	 */
	protected Server server;
	protected Bank bank;
	protected AttackWolf plugin;
	protected Player alice, bob;

	@Before
	public void setUp() throws Exception {
		// TemporaryFolder gives each test a new folder, so General.yml and data files do not carry
		// from one test to the next.
		plugin = start(folder.newFolder("plugins"), true);
		alice = server.join("Alice");
		alice.permissions.addAll(Arrays.asList("attackwolf.spawn", "attackwolf.health", "attackwolf.reload"));
		bob = server.join("Bob");
		bob.permissions.add("attackwolf.spawn");
	}

	/**
	 * Each call builds a new Server. With vault false, no economy is registered and bank is null.
	 */
	protected AttackWolf start(File plugins, boolean vault) throws Exception {
		server = new Server(plugins, text -> {
		});
		bank = vault ? server.startVault() : null;
		return (AttackWolf) server.load();
	}

	//General.yml of the jar, with one text replaced, put in the data folder before the start
	protected static File writeGeneral(File plugins, String from, String to) throws Exception {
		// The file goes into the AttackWolf folder under plugins, the folder the server later
		// hands the plug-in as its data folder.
		File general = new File(plugins, "AttackWolf/General.yml");
		general.getParentFile().mkdirs();
		try (InputStream in = AttackWolf.class.getResourceAsStream("/Resources/Settings/General.yml")) {
			// replace changes every occurrence of from, and when from is absent the file is
			// written unchanged.
			Files.write(general.toPath(), IOUtils.toString(in, StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
		}
		return general;
	}

	protected static String said(Player player) {
		// Takes only the last message, so callers check right after the action, and a player with
		// no messages makes get(-1) throw.
		return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));
	}

	protected Wolf spawn(Player player) {
		server.dispatch(player, "/attackwolf spawn");
		// Returns the first wolf owned by this very player object, or null when none exists, for
		// example after a refused spawn. A second spawn finds the same wolf again.
		for (Wolf wolf : server.wolves()) {
			if (wolf.getOwner() == player) {
				return wolf;
			}
		}
		return null;
	}

	protected PlayerInteractEntityEvent rightClick(Player player, Wolf wolf) {
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, wolf);
		server.getPluginManager().callEvent(event);
		return event;
	}

	//Sneak-right-click the wolf, then click a slot of the upgrade menu
	protected void openMenu(Player player, Wolf wolf, int slot) {
		player.sneaking = true;
		rightClick(player, wolf);
		click(player, slot);
	}

	protected InventoryClickEvent click(Player player, int slot) {
		// The click goes to whatever inventory is open, and with none open it carries null.
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), slot);
		server.getPluginManager().callEvent(event);
		return event;
	}

	protected static String title(Player player) {
		return ChatColor.stripColor(player.getOpenInventory().getName());
	}

	protected static int speed(Wolf wolf) {
		PotionEffect effect = wolf.getPotionEffect(PotionEffectType.SPEED);
		// -1 marks no speed effect, and 0 is the first level.
		return effect == null ? -1 : effect.getAmplifier();
	}

	protected int savedLevel(Player player, String type) {
		// The file is read again on each call, so only levels written to disk count, and a missing
		// key reads as 0. The path looks like AttackWolf.<uuid>.Level.SpeedUpgradeLevel.
		return YamlConfiguration.loadConfiguration(plugin.Data_FilePath).getInt("AttackWolf." + player.getUniqueId() + ".Level." + type + "Level");
	}
}
