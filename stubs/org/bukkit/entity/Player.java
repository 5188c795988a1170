// Stand-in for the Bukkit API: an online player, keeping what it is sent.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public boolean sneaking;
	private Inventory openInventory;
	private final Consumer<String> shown;

	public Player(String name, Location location, Consumer<String> shown) {
		super(name, location);
		this.shown = shown;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		messages.add(message);
		shown.accept("[" + getName() + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Only granted names count here; Bukkit's check also honours permission defaults, such as
		// those given to operators.
		return permissions.contains(permission);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}
}
