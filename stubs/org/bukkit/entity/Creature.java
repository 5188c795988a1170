// Stand-in for the Bukkit API: a living entity that can target another.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creature extends LivingEntity {
	private LivingEntity target;

	public Creature(String name, Location location) {
		super(name, location);
	}

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	public LivingEntity getTarget() {
		return target;
	}
}
