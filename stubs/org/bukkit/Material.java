// Stand-in for the Bukkit API: the item types the plug-in names.
package org.bukkit;

public enum Material {
	AIR, WOOL, REDSTONE, DIAMOND_SWORD, SUGAR
}
