// Stand-in for Vault's economy service, as the plug-in calls it.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	boolean has(Player player, double amount);

	/**
	 * Returns nothing here, where Vault's returns an EconomyResponse.
	 */
	void withdrawPlayer(Player player, double amount);
}
