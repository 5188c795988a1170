// Stand-in for the Bukkit API: the enchantment the plug-in names.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment();
}
