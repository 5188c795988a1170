// Stand-in for the Bukkit API: a world holding its entities in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wolf;

public class World {
	final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	/**
	 * Any type spawns a Wolf here, unlike Bukkit.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = new Wolf(location);
		add(entity);
		return entity;
	}

	public void add(Entity entity) {
		entities.add(entity);
	}

	public void remove(Entity entity) {
		entities.remove(entity);
	}
}
