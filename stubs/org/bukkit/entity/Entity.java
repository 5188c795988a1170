// Stand-in for the Bukkit API: something that stands in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final String name;
	private Location location;
	private String customName;
	private boolean dead;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns nothing here, while Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	public void teleport(Entity other) {
		teleport(other.getLocation());
	}

	public void remove() {
		getWorld().remove(this);
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getCustomName() {
		return customName;
	}
}
