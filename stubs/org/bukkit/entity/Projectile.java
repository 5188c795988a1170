// Stand-in for the Bukkit API: an arrow, which knows who shot it.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final Player shooter;

	public Projectile(Player shooter) {
		super("Arrow", shooter.getLocation());
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}
}
