// Stand-in for a Bukkit server: one world, the online players, a tick scheduler, and a plug-in loaded from its plugin.yml.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import standin.Bank;

public class Server {
	public final Logger log = Logger.getAnonymousLogger();
	public final List<String> logged = new ArrayList<>();
	final World world = new World();
	final List<Player> players = new ArrayList<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager(log);
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final File pluginsFolder;
	private final Consumer<String> shown;
	private JavaPlugin plugin;
	public final ConsoleCommandSender console;

	public Server(File pluginsFolder, Consumer<String> shown) {
		this.pluginsFolder = pluginsFolder;
		this.shown = shown;
		console = new ConsoleCommandSender(shown);
		// Each new Server replaces the static one, whereas Bukkit's setServer refuses to redefine
		// its server once set.
		Bukkit.server = this;
		log.setUseParentHandlers(false);
		log.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
				shown.accept("[LOG] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace();
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Bank startVault() {
		pluginManager.add("Vault", new JavaPlugin());
		Bank bank = new Bank();
		servicesManager.register(Economy.class, bank);
		return bank;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws IOException, ReflectiveOperationException {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			yml = new Yaml().load(in);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey(), command);
			for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
				commands.put(String.valueOf(alias), command);
			}
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.add(description.getName(), plugin);
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name) {
		Player player = new Player(name, new Location(world, 0, 64, 0), shown);
		players.add(player);
		world.add(player);
		return player;
	}

	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		// An unknown name throws here, while Bukkit's getPlayer returns null.
		throw new IllegalArgumentException("no player named " + name);
	}

	public List<Wolf> wolves() {
		List<Wolf> wolves = new ArrayList<>();
		for (Entity entity : world.getEntities()) {
			if (entity instanceof Wolf) {
				wolves.add((Wolf) entity);
			}
		}
		return wolves;
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = words[0].startsWith("/") ? commands.get(words[0].substring(1).toLowerCase()) : null;
		if (command == null) {
			return false;
		}
		return command.execute(sender, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}

	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player);
		player.remove();
	}

	public void stop() {
		plugin.onDisable();
	}
}
