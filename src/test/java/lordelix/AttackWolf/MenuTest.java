/*
 * Drives the upgrade menu the way a player would: ServerTest's rightClick and click fire interact
 * and inventory-click events, and the test reads the open inventory's title, item types,
 * durabilities and lore. The main menu has a summary in slot 0 and buttons in slots 2, 4 and 6
 * that open the speed, damage and health menus. In each of those menus, levels must be bought in
 * order and paid for from the bank.
 */
package lordelix.AttackWolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class MenuTest extends ServerTest {
	@Test
	public void rightClickOpensTheMenuOnlyForTheSneakingOwner() {
		Wolf wolf = spawn(alice);
		int before = alice.messages.size();
		rightClick(bob, wolf);
		assertEquals("[AttackWolf] This is not your attackwolf.", said(bob));
		assertNull(bob.getOpenInventory());

		// Without sneaking, the owner's click is cancelled and neither opens a menu nor sends a
		// message.
		assertTrue(rightClick(alice, wolf).isCancelled());
		assertNull(alice.getOpenInventory());
		assertEquals(before, alice.messages.size());

		alice.sneaking = true;
		rightClick(alice, wolf);
		assertEquals("[AttackWolf] Upgrade menu opened.", said(alice));
		Inventory menu = alice.getOpenInventory();
		assertEquals("AttackWolf Upgrade Menu", title(alice));
		assertEquals(Arrays.asList("Health: 24.0/24.0", "Damage: 4.0", "Speed: 0"), lore(menu.getItem(0)));
		assertEquals(Material.SUGAR, menu.getItem(2).getType());
		assertEquals(Material.DIAMOND_SWORD, menu.getItem(4).getType());
		assertEquals(Material.REDSTONE, menu.getItem(6).getType());
		assertEquals(14, menu.getItem(8).getDurability());
	}

	@Test
	public void menuButtonsOpenTheUpgradeMenusAndMoveNoItem() {
		Wolf wolf = spawn(alice);
		openMenu(alice, wolf, 0);
		assertEquals("AttackWolf Upgrade Menu", title(alice));
		assertTrue(click(alice, 1).isCancelled());
		// After clicks on slots 1 and 8, both cancelled, no inventory is open.
		assertTrue(click(alice, 8).isCancelled());
		assertNull(alice.getOpenInventory());
		String[] titles = { "Attack Wolf Speed", "Attack Wolf Damage", "Attack Wolf HP" };
		// i from 0 to 2 gives slots 2, 4 and 6, opening the speed, damage and health menus in that
		// order. A click on slot 0 there is cancelled and leaves the same menu open.
		for (int i = 0; i < 3; i++) {
			openMenu(alice, wolf, 2 + 2 * i);
			assertEquals(titles[i], title(alice));
			assertTrue(click(alice, 0).isCancelled());
			assertEquals(titles[i], title(alice));
		}
	}

	@Test
	public void levelsAreBoughtInOrderWithEnoughMoney() {
		Wolf wolf = spawn(alice);
		String[] types = { "SpeedUpgrade", "DamageUpgrade", "HealthUpgrade" };
		alice.sneaking = true;
		for (int i = 0; i < 3; i++) {
			rightClick(alice, wolf);
			// The amplifier stays 0 until the first pass buys speed level 2, then reads 1 in the
			// damage and health passes.
			assertEquals(i == 0 ? 0 : 1, speed(wolf));
			click(alice, 2 + 2 * i);
			Inventory menu = alice.getOpenInventory();
			// In each upgrade menu, slot 0 is level one, already unlocked, and slot 2 is level
			// two, locked at $100. Their durabilities 5 and 14 go with those states, and slot 2
			// reads 5 once bought.
			assertEquals(Arrays.asList(menu.getItem(0).getDurability(), menu.getItem(2).getDurability()), Arrays.asList((short) 5, (short) 14));
			assertEquals("Status: UnLocked", lore(menu.getItem(0)).get(1));
			assertEquals(Arrays.asList("Price: $100", "Status: Locked"), lore(menu.getItem(2)).subList(1, 3));

			// With 50 in the bank, the $100 level fails. Slot 4, the level after it, is refused
			// until level two is bought, and neither click changes the balance or the saved level.
			bank.balances.put(alice.getUniqueId(), 50.0);
			click(alice, 2);
			assertEquals("You do not have enough money to upgrade", said(alice));
			click(alice, 4);
			assertEquals("You need to upgrade the last one frist", said(alice));
			assertEquals(50, bank.balance(alice), 0);
			assertEquals(1, savedLevel(alice, types[i]));
			assertEquals(i == 0 ? 0 : 1, speed(wolf));

			// With 150, buying level two takes 100 and leaves 50, saves level 2 and turns slot 2's
			// durability to 5.
			bank.balances.put(alice.getUniqueId(), 150.0);
			click(alice, 2);
			assertEquals("Unlocked!", said(alice));
			assertEquals(50, bank.balance(alice), 0);
			assertEquals(2, savedLevel(alice, types[i]));
			assertEquals(5, alice.getOpenInventory().getItem(2).getDurability());
			assertEquals(1, speed(wolf));
		}
		// The health level bought in the last pass is still 2 after a reload.
		server.dispatch(alice, "/attackwolf reload");
		assertEquals(2, (int) plugin.getWolfLevel(alice, "HealthUpgrade"));
	}

	/**
	 * Gives the item's lore lines with colour codes removed, so they compare as plain text.
	 */
	private static List<String> lore(ItemStack item) {
		List<String> lore = item.getItemMeta().getLore();
		lore.replaceAll(ChatColor::stripColor);
		return lore;
	}
}
