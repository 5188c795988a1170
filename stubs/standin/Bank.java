// Stand-in for an economy plug-in behind Vault: balances per player in memory, 0 to start.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

public class Bank implements Economy {
	public final Map<UUID, Double> balances = new HashMap<>();

	public double balance(Player player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public boolean has(Player player, double amount) {
		return balance(player) >= amount;
	}

	public void withdrawPlayer(Player player, double amount) {
		balances.put(player.getUniqueId(), balance(player) - amount);
	}
}
