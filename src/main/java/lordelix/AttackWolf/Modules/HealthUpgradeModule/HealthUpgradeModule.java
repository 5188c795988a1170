/*
 * Lets a player view and buy health upgrade levels for their tamed wolf through a nine-slot chest
 * menu. OpenHealthUpgradeMenu finds the player's wolf, refreshes its speed effect and lays out one
 * item per configured level, marked locked or unlocked against the player's stored level.
 * onhealthClick recognises that menu by title and cancels the click. On a level item it checks
 * order and funds, then charges the player, upgrades and reopens the menu so the items show the
 * new level. Both methods act only on the first matching wolf they find.
 */
package lordelix.AttackWolf.Modules.HealthUpgradeModule;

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

public class HealthUpgradeModule implements Listener {

	private AttackWolf ATTW;
	/**
	 * Config key segment and upgrade type passed to the plugin's level, price and upgrade calls.
	 */
	String Type = "HealthUpgrade";
	
	public HealthUpgradeModule(AttackWolf ATTW){
		this.ATTW = ATTW;
		
	}
	
	/**
	 * Nothing opens if the player owns no tamed wolf in any loaded world, since the menu is only
	 * built inside the match.
	 */
	public void OpenHealthUpgradeMenu(Player player){


		List<Entity> entities = new LinkedList<Entity>();
		List<World> worlds = Bukkit.getWorlds();
		for(World world : worlds){
			entities.addAll(world.getEntities());
		}
		for(Entity entity : entities){
			// Ownership is matched by owner name, so the first wolf in world order whose owner has
			// the player's name is used.
			if((entity instanceof Wolf) &&((Tameable) entity).isTamed()&&((Tameable) entity).getOwner().getName().equals(player.getName())){
				Tameable dog = (Tameable)entity;
				((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED,999999999,this.ATTW.getTypeLevelVaule("SpeedUpgrade", this.ATTW.getWolfLevel(player, "SpeedUpgrade"))));
				
				// Success finding!
				Inventory HealthUpgradeMenu = Bukkit.createInventory(null,9,ChatColor.RED.toString() + ChatColor.BOLD + "Attack Wolf HP");
				// Each key under AttackWolf.HealthUpgrade is a level number and must parse as an
				// integer; its Slot setting picks where the item goes.
				for(String Level:this.ATTW.General.getConfigurationSection("AttackWolf." + Type).getKeys(false)){
					String Path = "AttackWolf." + this.Type + "." + Level;
					// Levels at or below the player's current level get the unlocked item (last
					// argument false); e.g. at level 2, keys 1 and 2 are unlocked and 3 is locked.
					if(this.ATTW.getWolfLevel(player, Type) >= Integer.valueOf(Level)){
						HealthUpgradeMenu.setItem(this.ATTW.InvSlotToJavaSlot(this.ATTW.General.getInt(Path + ".Slot")), this.ATTW.createUpgradeMenuItem(Integer.valueOf(Level), Type, false));
					}else{
						
						HealthUpgradeMenu.setItem(this.ATTW.InvSlotToJavaSlot(this.ATTW.General.getInt(Path + ".Slot")), this.ATTW.createUpgradeMenuItem(Integer.valueOf(Level) , Type, true));
					}
				}
				player.openInventory(HealthUpgradeMenu);
				// Returning after the first wolf means the menu opens once.
				return;
			}
		}
	}
	
	@EventHandler
	public void onhealthClick(final InventoryClickEvent e){
		// The menu is recognised only by its title, so this must match the title built in
		// OpenHealthUpgradeMenu.
		if(!e.getInventory().getName().contains(ChatColor.RED.toString() + ChatColor.BOLD + "Attack Wolf HP"))return;
		final Player player = (Player) e.getWhoClicked();
			// Cancelling stops the player from taking or moving menu items.
			e.setCancelled(true);
			if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta())return;

			// Look for the player's wolf
			List<Entity> entities = new LinkedList<Entity>();
			List<World> worlds = Bukkit.getWorlds();
			for(World world : worlds){
				entities.addAll(world.getEntities());
			}
			for(Entity entity : entities){
				if((entity instanceof Wolf) &&((Tameable) entity).isTamed()&&((Tameable) entity).getOwner().getName().equals(player.getName())){
					Tameable dog = (Tameable)entity;
					((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED,999999999,this.ATTW.getTypeLevelVaule("SpeedUpgrade", this.ATTW.getWolfLevel(player, "SpeedUpgrade"))));
					
					switch(e.getCurrentItem().getType()){
					case WOOL:
						// Only the durability 14 item leads to a purchase; the durability 5 branch
						// does nothing.
						if(e.getCurrentItem().getDurability() == 14){
							//Upgrading
							String NoColorName = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
							// The level is read from the colourless display name after its first
							// three characters, so the item names must keep that prefix length.
							int ClickedLevel = Integer.valueOf(NoColorName.substring(3, NoColorName.length()));
							//Check
							if(this.ATTW.getWolfLevel(player, Type) + 1 != ClickedLevel){
								// Not the next level
								player.sendMessage("You need to upgrade the last one frist");
							}else{
								// is the next level
								int UpgradeToLevel = this.ATTW.getWolfLevel(player, Type) + 1;
								if(this.ATTW.econ.has(player, this.ATTW.getTypeLevelPrice(Type, UpgradeToLevel))){
									// Up yo wolf
									this.ATTW.econ.withdrawPlayer(player, this.ATTW.getTypeLevelPrice(Type, UpgradeToLevel));
									// The price is looked up for the target level and withdrawn
									// before the level is raised.
									this.ATTW.UpgradeWolf(player, Type);
									player.sendMessage("Unlocked!");
									// Reopening rebuilds the items so the bought level shows as
									// unlocked.
									this.OpenHealthUpgradeMenu(player);
									
								}else{
									// no money
									player.sendMessage(ChatColor.RED + "You do not have enough money to upgrade");
								}
								
							}
							
						}else if(e.getCurrentItem().getDurability() == 5){
							//already unlocked level
						}
						
						
						
					
					
					break;
					
					
					}
					// Leaves the wolf loop after the first owned wolf, so a click is handled once.
					break;
				}
			}
			
		
	return;
	}
}
