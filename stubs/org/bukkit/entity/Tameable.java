// Stand-in for the Bukkit API: a creature a player can tame.
package org.bukkit.entity;

public interface Tameable {
	boolean isTamed();

	Player getOwner();

	void setOwner(Player owner);
}
