// Stand-in for the Bukkit API: the potion effect type the plug-in names.
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SPEED = new PotionEffectType();
}
