/*
 * Builds a nine-slot chest menu that shows a player's tamed wolf stats and upgrade categories, and
 * handles clicks inside it. openUpgradeMenu scans every entity in every loaded world for wolves
 * tamed by that player. For each one it refreshes a speed effect, fills slots 0, 2, 4, 6 and 8,
 * and opens the menu. It uses createUpgradeMenuTypeItem for the category items. onInventoryClick
 * recognizes the menu by its title and routes clicks by item material to the damage, health or
 * speed sub-menus, or closes the menu.
 */
package lordelix.AttackWolf;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class UpgradeMenu implements Listener{
  private AttackWolf ATTW;
    public UpgradeMenu(AttackWolf main){
        this.ATTW = main;
      
    }

		public void openUpgradeMenu(Player player) {
		List<Entity> entities = new LinkedList<Entity>();
		// Entities from all worlds are gathered first, and the menu is built and opened once for
		// each matching wolf.
		for(World world : Bukkit.getWorlds())entities.addAll(world.getEntities());
		for(Entity entity : entities){
			if(entity instanceof Wolf){
				if(((Tameable)entity).isTamed() && ((Tameable)entity).getOwner().getName().equals(player.getName())){
					Tameable dog = (Tameable) entity;
					((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999,ATTW.getTypeLevelVaule("SpeedUpgrade",ATTW.getWolfLevel(player,"SpeedUpgrade"))));
					Inventory levelmenu = Bukkit.createInventory(null,9,ChatColor.RED.toString() + ChatColor.BOLD + "AttackWolf Upgrade Menu");
					ItemStack wolfinfo = new ItemStack(Material.WOOL);
					ItemMeta wolfMeta = wolfinfo.getItemMeta();
					wolfMeta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Attack Wolf Info");
					wolfMeta.addEnchant(Enchantment.DURABILITY, 1, true);
					ArrayList<String> infolore = new ArrayList<String>();
					// The health line shows current health against the level's health value, with
					// the level value truncated to an int.
					infolore.add(ATTW.getTypeSymbol("HealthUpgrade") + ChatColor.AQUA + ((Creature)dog).getHealth() + ChatColor.DARK_AQUA + "/" + ChatColor.AQUA + Double.valueOf(ATTW.getTypeLevelVaule("HealthUpgrade",ATTW.getWolfLevel(player,"HealthUpgrade")).intValue()));
					infolore.add(ATTW.getTypeSymbol("DamageUpgrade") + ChatColor.AQUA + Double.valueOf(ATTW.getTypeLevelVaule("DamageUpgrade",ATTW.getWolfLevel(player,"DamageUpgrade")).intValue()));
					infolore.add(ATTW.getTypeSymbol("SpeedUpgrade") + ChatColor.AQUA + ATTW.getTypeLevelVaule("SpeedUpgrade",ATTW.getWolfLevel(player,"SpeedUpgrade")) );
					wolfMeta.setLore(infolore);
					wolfinfo.setItemMeta(wolfMeta);
					levelmenu.setItem(0, wolfinfo);
					// Data value 14 marks the close button, which onInventoryClick checks to tell
					// it apart from the info wool in slot 0.
					ItemStack closenfo = new ItemStack(Material.WOOL, 1, (short)14);
					ItemMeta closeMeta = closenfo.getItemMeta();
					closeMeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "Close Menu");
					closeMeta.addEnchant(Enchantment.DURABILITY, 1, true);
					ArrayList<String> closelore = new ArrayList<String>();
					closelore.add(ChatColor.GREEN + "Thank you for using attackdog system");
					closeMeta.setLore(closelore);
					closenfo.setItemMeta(closeMeta);
					levelmenu.setItem(8, closenfo);
					levelmenu.setItem(6, createUpgradeMenuTypeItem(player,Material.REDSTONE,"HP","HealthUpgrade"));
					levelmenu.setItem(4, createUpgradeMenuTypeItem(player,Material.DIAMOND_SWORD,"Damage","DamageUpgrade"));
					levelmenu.setItem(2, createUpgradeMenuTypeItem(player,Material.SUGAR,"Speed","SpeedUpgrade"));
					player.openInventory(levelmenu);
												
			}
		}
			
		}
		
		
	}
	/**
	 * Builds one category item with a gold bold name, an enchantment glow and a single lore line.
	 * That line holds the type symbol and the level value as an int, formatted by
	 * ConvertAbilityVauleToSting for that Type.
	 */
	public ItemStack createUpgradeMenuTypeItem(Player player ,Material mat,String DisplayName,String Type){
 		ItemStack Item = new ItemStack(mat);
		ItemMeta Item_Meta = Item.getItemMeta();
		Item_Meta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + DisplayName);
		Item_Meta.addEnchant(Enchantment.DURABILITY, 1, true);
		ArrayList<String> Item_Lore = new ArrayList<String>();
		Item_Lore.add(ATTW.getTypeSymbol(Type) + ChatColor.AQUA + ATTW.ConvertAbilityVauleToSting(ATTW.getTypeLevelVaule(Type,ATTW.getWolfLevel(player,Type)).intValue(), Type));
		Item_Meta.setLore(Item_Lore);
		Item.setItemMeta(Item_Meta);
		return Item;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e){
		// The menu is recognized by its title as a substring, so any inventory whose name contains
		// this title is handled here.
		if(!e.getInventory().getName().contains(ChatColor.RED.toString() + ChatColor.BOLD + "AttackWolf Upgrade Menu")){
			return;
		}
		Player player = (Player) e.getWhoClicked();
		// Cancelling before the item checks means that clicks on empty slots in the menu are
		// blocked too.
		e.setCancelled(true);
		if(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta())return;
		switch(e.getCurrentItem().getType()){
		case WOOL:
			// Only the red wool closes the menu, so clicks on the info wool do nothing.
			if(e.getCurrentItem().getDurability() == 14)player.closeInventory();
			return;
		case DIAMOND_SWORD:
			// The menu is closed before the sub-menu opens, so the new inventory replaces it.
			player.closeInventory();
			ATTW.ClassFinder.DamageUpgradeModule.OpenDamageUpgradeMenu(player);
			return;
		case REDSTONE:
			player.closeInventory();
			ATTW.ClassFinder.HealthUpgradeModule.OpenHealthUpgradeMenu(player);
			return;
		case SUGAR:
			player.closeInventory();
			ATTW.ClassFinder.SpeedUpgradeModule.OpenSpeedUpgradeMenu(player);
			return;
		default:
			return;
		}
		
	}
	
	
	
}
