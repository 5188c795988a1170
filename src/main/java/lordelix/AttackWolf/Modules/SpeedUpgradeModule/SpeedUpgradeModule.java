/*
 * Adds a speed-upgrade menu for a player's tamed wolf. Opening the menu scans every loaded world
 * for a tamed wolf owned by the player, refreshes its speed effect at the player's current level,
 * then fills a nine-slot menu with one item per configured level. The click handler recognises
 * that menu by its title, repeats the wolf scan and refresh, and treats red wool (durability 14)
 * as a purchase request. Only the level directly above the current one can be bought, and only
 * when the balance covers its price; the menu then reopens to show the new state.
 */
package lordelix.AttackWolf.Modules.SpeedUpgradeModule;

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

public class SpeedUpgradeModule implements Listener{
	private AttackWolf ATTW;
	/**
	 * Key used both for the config section under "AttackWolf." and for level and price lookups.
	 */
	String Type = "SpeedUpgrade";
	public SpeedUpgradeModule(AttackWolf ATTW) {
		this.ATTW = ATTW;
	}
	public void OpenSpeedUpgradeMenu(Player p){
		List<Entity> entities = new LinkedList<Entity>();
		List<World> worlds = Bukkit.getWorlds();
		for(World world:worlds){
			entities.addAll(world.getEntities());
		}
		
		// Owners are matched by name, and only the first matching wolf is used; with no owned
		// tamed wolf, no menu opens.
		for(Entity entity:entities){
			if(entity instanceof Wolf){
				if(((Tameable)entity).isTamed()){
					if(((Tameable)entity).getOwner().getName().equals(p.getName())){
							Tameable dog = (Tameable) entity;
							((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, ATTW.getTypeLevelVaule("SpeedUpgrade", ATTW.getWolfLevel(p, "SpeedUpgrade"))));
							// The click handler identifies the menu by this title, so both strings
							// must stay identical.
							Inventory SpeedUpgradeMenu = Bukkit.createInventory(null, 9, ChatColor.RED.toString()+ChatColor.BOLD+"Attack Wolf Speed");
							for(String Level:ATTW.General.getConfigurationSection("AttackWolf."+Type).getKeys(false)){
								String Path = "AttackWolf."+Type+"."+Level;
								// Example: at current level 2 with keys 1 to 4, levels 1 and 2 get
								// false and levels 3 and 4 get true.
								if(ATTW.getWolfLevel(p, Type)>= Integer.valueOf(Level)){
									SpeedUpgradeMenu.setItem(ATTW.InvSlotToJavaSlot(ATTW.General.getInt(Path + ".Slot")), ATTW.createUpgradeMenuItem(Integer.valueOf(Level), Type,false));
								}		
								else{
									SpeedUpgradeMenu.setItem(ATTW.InvSlotToJavaSlot(ATTW.General.getInt(Path + ".Slot")), ATTW.createUpgradeMenuItem(Integer.valueOf(Level), Type,true));
								}
							}
							p.openInventory(SpeedUpgradeMenu);
							return;
					}
				}
			}
		}
		
	}
	@EventHandler
	public void onspeedClick(InventoryClickEvent e){
		if (!e.getInventory().getName().contains(ChatColor.RED.toString()+ChatColor.BOLD+"Attack Wolf Speed")){
			return;}
		Player p = (Player)e.getWhoClicked();
		// Cancelled before the item checks, so even clicks that are then ignored cannot move
		// items.
		e.setCancelled(true);
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta()){
			return;
		}
		List<Entity> entities = new LinkedList<Entity>();
		List<World> worlds = Bukkit.getWorlds();
		for(World world:worlds){
			entities.addAll(world.getEntities());
		}
		
		for(Entity entity:entities){
			if(entity instanceof Wolf){
				if(((Tameable)entity).isTamed()){
					if(((Tameable)entity).getOwner().getName().equals(p.getName())){
							Tameable dog = (Tameable) entity;
							((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, ATTW.getTypeLevelVaule("SpeedUpgrade", ATTW.getWolfLevel(p, "SpeedUpgrade"))));
							switch(e.getCurrentItem().getType()){

							case WOOL:
								if(e.getCurrentItem().getDurability() == 14){
	
									String NoColorName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
									// The level is parsed from the colour-stripped name after its
									// first three characters; a non-numeric remainder makes
									// valueOf throw.
									int ClickedLevel = Integer.valueOf(NoColorName.substring(3, NoColorName.length()));
									// Example: at level 2, clicking level 3 proceeds, while
									// clicking level 4 gets the message below.
									if(ATTW.getWolfLevel(p, Type)+1==ClickedLevel){
										int UpgradeToLevel = ATTW.getWolfLevel(p, Type)+1;
										if(ATTW.econ.has(p,ATTW.getTypeLevelPrice(Type, UpgradeToLevel)))
										{
											ATTW.econ.withdrawPlayer(p, ATTW.getTypeLevelPrice(Type,UpgradeToLevel));
											ATTW.UpgradeWolf(p, Type);
											p.sendMessage("Unlocked!");
											// Reopening rebuilds the menu and reapplies speed at
											// the new level.
											OpenSpeedUpgradeMenu(p);
											return;
										}
										else{
											p.sendMessage(ChatColor.RED + "You do not have enough money to upgrade");
											return;
										}
									}
									else{
										p.sendMessage("You need to upgrade the last one frist");
										return;
									}
									
									
								}
								else if(e.getCurrentItem().getDurability() == 5){
									return;
								}
							break;
							default:
								break;
							
						}
						
						// Stops after the first owned wolf.
						return;
					}
						
				}
			}
			
		}

	}

}
