// Stand-in for the Bukkit API: a wolf, wild until a player owns it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Wolf extends Creature implements Tameable {
	private Player owner;
	private boolean sitting;

	public Wolf(Location location) {
		super("Wolf", location);
	}

	public boolean isTamed() {
		return owner != null;
	}

	public Player getOwner() {
		return owner;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	public boolean isSitting() {
		return sitting;
	}
}
