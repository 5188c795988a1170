/*
 * Checks the wolf in combat by firing damage events straight through the plug-in manager. A bite
 * from a wolf takes its damage from the owner's damage level, and a projectile that hits a player
 * sets the shooter's wolves on that player unless that player is the shooter. It also checks that
 * a player who quits loses only their own wolves.
 */
package lordelix.AttackWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Test;

public class WolfTest extends ServerTest {
	private EntityDamageByEntityEvent hit(Entity damager, Player victim) {
		// The event starts at 2 damage, so the 4 and 6 read back are set by the plug-in for damage
		// levels one and two.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, 2);
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void aBiteDealsTheOwnersDamageLevel() {
		Wolf wolf = spawn(alice);
		assertEquals(4, hit(wolf, bob).getDamage(), 0);
		plugin.UpgradeWolf(alice, "DamageUpgrade");
		assertEquals(6, hit(wolf, bob).getDamage(), 0);
	}

	@Test
	public void aShotSetsTheShootersWolvesOnTheVictimButNeverOnTheOwner() {
		Wolf wolf = spawn(alice);
		Wolf bobs = spawn(bob);
		plugin.UpgradeWolf(alice, "SpeedUpgrade");
		hit(new Projectile(alice), alice);
		assertNull(wolf.getTarget());
		hit(new Projectile(alice), bob);
		assertSame(bob, wolf.getTarget());
		assertEquals(1, speed(wolf));
		assertNull(bobs.getTarget());
	}

	@Test
	public void quitRemovesOnlyTheLeaversWolves() {
		Wolf wolf = spawn(alice);
		Wolf bobs = spawn(bob);
		server.quit(alice);
		assertTrue(wolf.isDead());
		assertEquals(1, server.wolves().size());
		assertSame(bobs, server.wolves().get(0));
	}
}
