// Stand-in for the Bukkit API: an entity with health and potion effects.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private double health = 20, maxHealth = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		// Health above the maximum is clamped here; Bukkit instead throws
		// IllegalArgumentException, also for negatives.
		this.health = Math.min(health, maxHealth);
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		setHealth(health);
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
	}

	public PotionEffect getPotionEffect(PotionEffectType type) {
		return effects.get(type);
	}
}
