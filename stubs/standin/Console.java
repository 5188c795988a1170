// Stand-in host: boots the stand-in Server on plugins/ here, loads the plug-in, and plays typed lines as players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Console {
	private static PrintStream out;
	private static Server server;
	private static Bank bank;

	public static void main(String[] args) throws Exception {
		out = new PrintStream(System.out, true, "UTF-8");
		server = new Server(new File("plugins"), text -> print(text));
		bank = server.startVault();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(line.trim().split(" +"));
			} catch (RuntimeException e) {
				print("cannot do: " + line + " (" + e.getMessage() + ")");
			}
		}
		server.stop();
		print(server.wolves().size() + " wolves left");
	}

	private static void print(String text) {
		out.println(ChatColor.stripColor(text));
	}

	private static void run(String[] w) {
		PluginManager events = server.getPluginManager();
		switch (w[0]) {
		case "":
			return;
		case "join":
			server.join(w[1]);
			return;
		case "wolves":
			int n = 0;
			for (Wolf wolf : server.wolves()) {
				PotionEffect speed = wolf.getPotionEffect(PotionEffectType.SPEED);
				LivingEntity target = wolf.getTarget();
				print(++n + ". owner " + (wolf.isTamed() ? wolf.getOwner().getName() : "-") + ", name " + wolf.getCustomName()
						+ ", health " + wolf.getHealth() + "/" + wolf.getMaxHealth() + ", speed " + (speed == null ? "-" : speed.getAmplifier())
						+ ", target " + (target == null ? "-" : target.getName()) + ", sitting " + wolf.isSitting() + ", at " + wolf.getLocation());
			}
			return;
		case "wait":
			server.tick(Integer.parseInt(w[1]));
			return;
		case "console":
			type(server.console, w, 1);
			return;
		case "bite":
			EntityDamageByEntityEvent bite = new EntityDamageByEntityEvent(wolf(w[1]), server.getPlayer(w[2]), 2);
			events.callEvent(bite);
			print("damage " + bite.getDamage());
			return;
		}
		if (w.length < 2) {
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
		Player player = server.getPlayer(w[1]);
		switch (w[0]) {
		case "perm":
			player.permissions.add(w[2]);
			return;
		case "money":
			if (w.length > 2) {
				bank.balances.put(player.getUniqueId(), Double.parseDouble(w[2]));
			} else {
				print(player.getName() + " has " + bank.balance(player));
			}
			return;
		case "sneak":
			player.sneaking = w[2].equals("on");
			return;
		case "move":
			player.teleport(new Location(player.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
			return;
		case "chat":
			type(player, w, 2);
			return;
		case "rightclick":
			events.callEvent(new PlayerInteractEntityEvent(player, wolf(w[2])));
			return;
		case "click":
			Inventory open = open(player);
			InventoryClickEvent click = new InventoryClickEvent(player, open, Integer.parseInt(w[2]));
			events.callEvent(click);
			// An uncancelled click just empties the slot; in Bukkit the item moves to the cursor.
			if (!click.isCancelled()) {
				open.setItem(Integer.parseInt(w[2]), null);
			}
			return;
		case "inv":
			Inventory inventory = open(player);
			print("== " + inventory.getName());
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					print(slot + ": " + item.getType() + ":" + item.getDurability() + " " + meta.getDisplayName() + " " + meta.getLore());
				}
			}
			return;
		case "shoot":
			events.callEvent(new EntityDamageByEntityEvent(new Projectile(player), server.getPlayer(w[2]), 2));
			return;
		case "quit":
			server.quit(player);
			return;
		default:
			throw new IllegalArgumentException("unknown action " + w[0]);
		}
	}

	//The sender types the command line that starts at word from
	private static void type(CommandSender sender, String[] w, int from) {
		if (!server.dispatch(sender, String.join(" ", Arrays.copyOfRange(w, from, w.length)))) {
			print("unknown command: " + w[from]);
		}
	}

	private static Wolf wolf(String number) {
		List<Wolf> wolves = server.wolves();
		int n = Integer.parseInt(number);
		if (n < 1 || n > wolves.size()) {
			throw new IllegalArgumentException("no wolf number " + n);
		}
		return wolves.get(n - 1);
	}

	private static Inventory open(Player player) {
		if (player.getOpenInventory() == null) {
			throw new IllegalArgumentException(player.getName() + " has no inventory open");
		}
		return player.getOpenInventory();
	}
}
