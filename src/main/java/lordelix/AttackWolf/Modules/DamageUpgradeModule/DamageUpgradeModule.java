package lordelix.AttackWolf.Modules.DamageUpgradeModule;

import java.util.LinkedList;
import java.util.List;

import lordelix.AttackWolf.AttackWolf;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DamageUpgradeModule implements Listener {

	private AttackWolf ATTW;

	String Type = "DamageUpgrade";

	public DamageUpgradeModule(AttackWolf ATTW) {
		this.ATTW = ATTW;
	}

	public void OpenDamageUpgradeMenu(Player player) {
		// Entities from every loaded world are scanned, so the wolf is found in any world.
		List<Entity> entities = new LinkedList<>();

		List<World> worlds = Bukkit.getWorlds();
		for (World world : worlds) {
			entities.addAll(world.getEntities());
		}

		for (Entity entity : entities) {
			/*Check to see if the entity is the player's wolf if yes then open the menu*/
			if (entity instanceof Wolf && ((Tameable) entity).isTamed()) {
				if (((Tameable) entity).getOwner().getName().equals(player.getName())) {
					Tameable dog = (Tameable) entity;
					// Set speed to the wolf based on speed upgrade
					((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999,
							ATTW.getTypeLevelVaule("SpeedUpgrade", ATTW.getWolfLevel(player, "SpeedUpgrade"))));

					/*Creating the menu*/
					Inventory DamageUpgradeMenu = Bukkit.createInventory(null, 9, ChatColor.RED.toString()
							+ ChatColor.BOLD + "Attack Wolf Damage");

					// Every key under this section must parse as an integer level; levels at or
					// below the player's current level get the false flag.
					for (String Level : ATTW.General.getConfigurationSection("AttackWolf." + Type).getKeys(false)) {
						String Path = ATTW.getLevelPath(Type, Integer.valueOf(Level));
						if (ATTW.getWolfLevel(player, this.Type) >= Integer.valueOf(Level)) {
							DamageUpgradeMenu.setItem(
									ATTW.InvSlotToJavaSlot(ATTW.General.getInt(Path + ".Slot")),
									ATTW.createUpgradeMenuItem(
											Integer.valueOf(Level), this.Type, false));
						} else {
							DamageUpgradeMenu.setItem(
									ATTW.InvSlotToJavaSlot(ATTW.General.getInt(Path + ".Slot")),
									ATTW.createUpgradeMenuItem(
											Integer.valueOf(Level), this.Type, true));
						}

					}
					player.openInventory(DamageUpgradeMenu);

					// Only the first tamed wolf owned by this player is used; any others are
					// ignored.
					return;
				}
			}
		}
	}


	/**
	 * Only menus whose title contains the red bold text built in OpenDamageUpgradeMenu are handled,
	 * so both strings must stay identical.
	 */
	@EventHandler
	public void onattackClick(InventoryClickEvent e) {
		/*Check to see if it's the inventory menu we're looking for*/
		if (!e.getInventory().getName().contains(ChatColor.RED.toString() + ChatColor.BOLD + "Attack Wolf Damage")) {
			return;
		}
		Player player = (Player) e.getWhoClicked();
		// Cancelled before any other check, so no click inside this menu can move items, even on
		// empty slots.
		e.setCancelled(true);

		if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()) {
			/*If it's an empty slot or an item without meta then return*/
			return;
		}

		List<Entity> entities = new LinkedList<>();

		List<World> worlds = Bukkit.getWorlds();
		for (World world : worlds) {
			entities.addAll(world.getEntities());
		}

		for (Entity entity : entities) {
			/*Check to see if the entity is the player's wolf*/
			if (entity instanceof Wolf && ((Tameable) entity).isTamed()) {
				if (((Tameable) entity).getOwner().getName().equals(player.getName())) {
					Tameable dog = (Tameable)entity;
					// Set speed to the wolf based on speed upgrade
					((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, ATTW.getTypeLevelVaule("SpeedUpgrade", ATTW.getWolfLevel(player, "SpeedUpgrade"))));

					switch (e.getCurrentItem().getType()) {
						case WOOL:
							// Stripping colours and skipping three characters means a name like
							// "xxx4" yields level 4; any other layout makes Integer.valueOf throw.
							if (e.getCurrentItem().getDurability() == 14) {
								/*If wool is red(unpurchased), then handle upgrades*/
								String NoColorName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
								/*Getting the level of the clicked item*/
								int ClickedLevel = Integer.valueOf(NoColorName.substring(3, NoColorName.length()));
								/*Check to see if the player has unlocked the previous item before*/
								if ((ATTW.getWolfLevel(player, this.Type)) + 1 == ClickedLevel) {
									// Only the next level can be bought, so UpgradeToLevel always
									// equals ClickedLevel here.
									int UpgradeToLevel = (ATTW.getWolfLevel(player, this.Type)) + 1;
									/*If player has enough money and have unlocked the previous then unlock it*/
									if (ATTW.econ.has(player, ATTW.getTypeLevelPrice(this.Type, UpgradeToLevel))) {
										// The price checked and the price withdrawn use the same
										// level, then the menu is reopened so the new level's item
										// is rebuilt.
										ATTW.econ.withdrawPlayer(player, ATTW.getTypeLevelPrice(this.Type, UpgradeToLevel));
										ATTW.UpgradeWolf(player, this.Type);
										player.sendMessage("Unlocked!");

										/*Update the GUI*/
										OpenDamageUpgradeMenu(player);
									} else {
										player.sendMessage(ChatColor.RED + "You do not have enough money to upgrade");
										return;
									}
								} else {
									player.sendMessage("You need to upgrade the last one frist");
									return;
								}
							} else if (e.getCurrentItem().getDurability() == 5) {
								/*If wool is green(already purchased)*/
								return;
							}
							break;
						default:
							break;
					}

					break;
				}
			}
		}
	}

}
