/*
 * Runs a Bukkit plugin in which tamed wolves fight for their owners, with per-owner health, damage
 * and speed levels. onEnable registers the listeners, hooks a Vault economy if one exists, builds
 * the ClassFinder, makes sure General.yml and Data.yml exist, then loads both. Level numbers per
 * player UUID live in Data, and the ability value and price for each type and level live in
 * General under "AttackWolf.{Type}.{Level}". The event handlers read those two files to size wolf
 * damage, speed and health, and remove a player's wolves when they quit.
 */
package lordelix.AttackWolf;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lordelix.AttackWolf.Modules.DamageUpgradeModule.DamageUpgradeModule;
import lordelix.AttackWolf.Modules.HealthUpgradeModule.HealthUpgradeModule;
import lordelix.AttackWolf.Modules.SpeedUpgradeModule.SpeedUpgradeModule;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AttackWolf extends JavaPlugin implements Listener{
	public Economy econ;
	public String Prefix;
	public String CPrefix;
	
	/**
	 * Prepended to the broadcast debug lines sent from getTypeLevelPrice and setWolfAbility.
	 */
	public String DebugPrefix = ChatColor.RED + "【ATTW Debug Mode】 ";
	/**
	 * Starts true, so debug output is on until onEnable replaces it with the "Debug" value from
	 * General.yml.
	 */
	public boolean Debug = true;
	
	public ClassFinder ClassFinder;
	
	//General Yaml
	public YamlConfiguration General;
	public File General_FilePath;

	//Data Yaml
	public YamlConfiguration Data;
	public File Data_FilePath;
	
	public void onEnable() {
		getLogger().info("Loading " + this.getDescription().getName() + " V" + this.getDescription().getVersion() + " by " + this.getDescription().getAuthors());
		
		//Listeners
		getServer().getPluginManager().registerEvents(this, this);
		//Modules
		getServer().getPluginManager().registerEvents(new UpgradeMenu(this), this);
		getServer().getPluginManager().registerEvents(new HealthUpgradeModule(this), this);
		getServer().getPluginManager().registerEvents(new DamageUpgradeModule(this), this);
		getServer().getPluginManager().registerEvents(new SpeedUpgradeModule(this), this);
		
		
		if(!getDataFolder().exists()) {
			getDataFolder().mkdirs();
		}
		//Init Vault
		if(Bukkit.getPluginManager().getPlugin("Vault") != null) {
			RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
			// econ stays null when Vault is present but no economy provider is registered.
			if(rsp != null) {
				econ = rsp.getProvider();
			}else {
				Bukkit.getLogger().info("No Economy Plugin Found!");
			}
		}else {
			Bukkit.getLogger().info("Vault Not Found!");
		}
		
		//Init ClassFinder
		ClassFinder = new ClassFinder(this);
		
		//Create General Yaml
		General_FilePath = new File(getDataFolder() + File.separator + "General.yml");
		// The default General.yml is copied from the plugin's bundled resources only on first run,
		// so a server's edits are never overwritten.
		if(!General_FilePath.exists()) {
			ClassFinder.FilesManager.CopyFileFromPlugin(General_FilePath, "Resources/Settings/General.yml");

		}
		Data_FilePath = new File(getDataFolder() + File.separator + "Data.yml");
		if(!Data_FilePath.exists()) {
			ClassFinder.FilesManager.CreateFile(Data_FilePath);
		}
		
		// Must come after the ClassFinder is built, because it loads Data through
		// ClassFinder.FilesManager.
		ReloadYamls();

		Debug = General.getBoolean("Debug");
		getLogger().info(getDescription().getName() + " loaded successfully.");
	}
	
	/**
	 * Removes every wolf in every loaded world, tamed or not, collecting them into a list first
	 * and removing them afterwards.
	 */
	public void onDisable() {
		getLogger().info("Closing " + this.getDescription().getName() + " V" + this.getDescription().getVersion() + " by " + this.getDescription().getAuthors());
		List<Entity> entities = new LinkedList<Entity>();
	    List<World> worlds = Bukkit.getWorlds();
	    for (World world : worlds) {
	      entities.addAll(world.getEntities());
	    }
	    for (Entity entity : entities) {
	    	if ((entity instanceof Wolf)) { 
	    		entity.remove();
	    	} 
	    }
	}
	
	/**
	 * Rereads both files and rebuilds the colored prefixes; '&' codes in the config become chat
	 * colors.
	 */
	public void ReloadYamls() {
		//Load General Yaml
		General = YamlConfiguration.loadConfiguration(General_FilePath);
		Prefix = ChatColor.translateAlternateColorCodes('&',General.getString("General.Prefix"));
		CPrefix = ChatColor.translateAlternateColorCodes('&',General.getString("General.CPrefix"));
		
		//Load Data Yaml
		Data = ClassFinder.FilesManager.GetYaml(Data_FilePath);
	}
	
	//Get Message
	public String getMessage(String Message) {
		return ChatColor.translateAlternateColorCodes('&', General.getString("Message." + Message));
	}
	
	/**
	 * Builds one wool icon per level for the upgrade menu; wool data 14 marks a locked level and 5
	 * an unlocked one. Only the locked icon shows a price. For Level 3 and Type "HealthUpgrade"
	 * the lore reads "AttackWolf.HealthUpgrade.3.AbilityVaule" and ".Price".
	 */
	public ItemStack createUpgradeMenuItem(int Level,String Type,Boolean Locked) {
		if(Locked) {
			ItemStack Item = new ItemStack(Material.WOOL,1,(short) 14);
			ItemMeta Item_Meta = Item.getItemMeta();
			//Item Stack
			Item_Meta.setDisplayName(ChatColor.GOLD.toString()+ChatColor.BOLD+"Lv." + String.valueOf(Level));
			ArrayList<String> Item_Lore = new ArrayList<String>();
			//Ability Vaule
			Item_Lore.add(getTypeSymbol(Type)+ChatColor.AQUA+General.getString("AttackWolf." + Type + "." + String.valueOf(Level) + ".AbilityVaule"));
			//Price
			Item_Lore.add(ChatColor.GOLD+"Price: "+ChatColor.AQUA+"$"+General.getString("AttackWolf." + Type + "." + String.valueOf(Level) + ".Price"));
			//Status
			Item_Lore.add(ChatColor.GOLD+"Status: "+ChatColor.AQUA+"Locked");
			//Save It
			Item_Meta.setLore(Item_Lore);
			Item.setItemMeta(Item_Meta);
			return Item;
		}else {
			ItemStack Item = new ItemStack(Material.WOOL,1,(short) 5);
			ItemMeta Item_Meta = Item.getItemMeta();
			//Item Stack
			Item_Meta.setDisplayName(ChatColor.GOLD.toString()+ChatColor.BOLD+"Lv." + String.valueOf(Level));
			ArrayList<String> Item_Lore = new ArrayList<String>();
			//Ability Vaule
			Item_Lore.add(getTypeSymbol(Type)+ChatColor.AQUA+General.getString("AttackWolf." + Type + "." + String.valueOf(Level) + ".AbilityVaule"));
			//Status
			Item_Lore.add(ChatColor.GOLD+"Status: "+ChatColor.AQUA+"UnLocked");
			//Save It
			Item_Meta.setLore(Item_Lore);
			Item.setItemMeta(Item_Meta);
			return Item;
		}
	}
	
	//Get Type Symbol
	public String getTypeSymbol(String Type) {
		if(Type.equals("DamageUpgrade")) {
			return ChatColor.translateAlternateColorCodes('&',General.getString("AttackWolf.DamageSymbol"));
		}else if(Type.equals("HealthUpgrade")) {
			return ChatColor.translateAlternateColorCodes('&',General.getString("AttackWolf.HealthSymbol"));
		}else if(Type.equals("SpeedUpgrade")) {
			return ChatColor.translateAlternateColorCodes('&',General.getString("AttackWolf.SpeedSymbol"));
		}else {
			// Any type other than the three upgrade names gets no symbol.
			return null;
		}
	}
	
	//Upgrade Wolf
	public void UpgradeWolf(Player owner,String Type) {
		//Let Player Level + 1
		int OldLevel = Data.getInt("AttackWolf."+owner.getUniqueId()+".Level."+Type+"Level");
		Data.set("AttackWolf."+owner.getUniqueId()+".Level."+Type+"Level", OldLevel+1);
		ClassFinder.FilesManager.SaveYaml(Data, Data_FilePath);
	}
	
	public Integer getTypeLevelVaule(String Type,int Level) {
		return General.getInt(getLevelPath(Type, Level)+".AbilityVaule");
	}
	
	public Double getTypeLevelPrice(String Type,int Level) {
		if(Debug) {
			Bukkit.broadcastMessage(DebugPrefix+getLevelPath(Type, Level)+".Price");
		}
		return General.getDouble(getLevelPath(Type, Level)+".Price");
	}
	
	// AttackWolf.{Type}.{Level}
	public String getLevelPath(String Type,int Level) {
		return "AttackWolf." + Type + "." + String.valueOf(Level);
	}
	
	/**
	 * Players with no stored level read as level 0, so General.yml needs a level 0 entry for each
	 * type.
	 */
	public Integer getWolfLevel(Player owner,String Type) {
		return Data.getInt("AttackWolf."+owner.getUniqueId()+".Level."+Type+"Level");
	}
	
	public void setWolfAbility(Player owner, Creature wolf) {
		if(Debug) {
			Bukkit.broadcastMessage(DebugPrefix+getLevelPath("HealthUpgrade",getWolfLevel(owner,"HealthUpgrade")));
		}
		// Max health is set before current health because Bukkit rejects a health value above the
		// current maximum.
		wolf.setMaxHealth(Double.valueOf(getTypeLevelVaule("HealthUpgrade",getWolfLevel(owner,"HealthUpgrade"))));
		wolf.setHealth(Double.valueOf(getTypeLevelVaule("HealthUpgrade",getWolfLevel(owner,"HealthUpgrade"))));
		// The level's speed value is the potion amplifier, and 999999999 ticks keeps the effect on
		// for practical purposes.
		wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, getTypeLevelVaule("SpeedUpgrade",getWolfLevel(owner,"SpeedUpgrade"))));
	}

	
	//Conver To Sting
	public String ConvertAbilityVauleToSting(int Vaule,String Type) {
		if(Type.equals("DamageUpgrade")) {
			return String.valueOf(Double.valueOf(Vaule));
		}else if(Type.equals("HealthUpgrade")) {
			return String.valueOf(Double.valueOf(Vaule));
		}else if(Type.equals("SpeedUpgrade")) {
			return String.valueOf(Integer.valueOf(Vaule));
		}else {
			return null;
		}
	}
	
	/**
	 * Turns a 1-based slot count into a 0-based index: slot 1 gives 0.
	 */
	public Integer InvSlotToJavaSlot(int InvSlot) {
		return InvSlot-1;
	}
	
	//↓↓↓↓↓↓↓↓↓↓ Listeners ↓↓↓↓↓↓↓↓↓↓
	
	//EntityDamageByEntity
	@EventHandler
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
	    // When an owned wolf bites a player, its damage is replaced with the ability value for the
	    // owner's DamageUpgrade level.
	    if(event.getEntity() instanceof Player && event.getDamager() instanceof Wolf && ((Tameable) event.getDamager()).getOwner() instanceof Player) {
	    	Player player = (Player)((Tameable) event.getDamager()).getOwner();
	    	event.setDamage(getTypeLevelVaule("DamageUpgrade",getWolfLevel(player,"DamageUpgrade")));
	    }
	    // When a player's projectile hits a player, every tamed wolf whose owner has the shooter's
	    // name gets the speed effect again. It targets the victim, unless the victim is the owner.
	    if(event.getEntity() instanceof Player && event.getDamager() instanceof Projectile && ((Projectile) event.getDamager()).getShooter() instanceof Player) {
	    	Player player = (Player)((Projectile) event.getDamager()).getShooter();
		    List<Entity> entities = new LinkedList<Entity>();
		      List<World> worlds = Bukkit.getWorlds();
		      for (World world : worlds) {
		        entities.addAll(world.getEntities());
		      }
		      for (Entity entity : entities) {
		          if ((entity instanceof Wolf)) {
		        	  Tameable dog = (Tameable) entity;
		    	      if ((dog.isTamed()) && (dog.getOwner().getName().equals(player.getName()))) {
		    	        ((Creature) dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, getTypeLevelVaule("SpeedUpgrade",getWolfLevel(player,"SpeedUpgrade"))));
		    	        if(!event.getEntity().getName().equals(dog.getOwner().getName())) {
		    	          ((Creature)dog).setTarget((LivingEntity) event.getEntity());
		    	        }
		    	      } 
		          } 
		      }
	    }
	}
	
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
	    List<Entity> entities = new LinkedList<Entity>();
	      List<World> worlds = Bukkit.getWorlds();
	      for (World world : worlds) {
	        entities.addAll(world.getEntities());
	      }
	      for (Entity entity : entities) {
	    	  if ((entity instanceof Wolf)) {
		    	  Tameable dog = (Tameable) entity;
			      // Owners are matched by name, not UUID, and only tamed wolves are removed.
			      if ((dog.isTamed()) && (dog.getOwner().getName().equals(e.getPlayer().getName()))) {
			    	((Creature) dog).remove(); 
			      } 
	    	  } 
	      }
	}
	
	//Player Interact Wolf
	@EventHandler
	public void onPlayerInteract(PlayerInteractEntityEvent e) {
		// Right-clicking another player's tamed wolf only sends a message and leaves the event
		// uncancelled.
		if(e.getRightClicked() instanceof Wolf && ((Tameable) e.getRightClicked()).isTamed()) {
			if(!((Tameable) e.getRightClicked()).getOwner().getName().equals(e.getPlayer().getName())) {
				e.getPlayer().sendMessage(Prefix+getMessage("NotYourAttackWolf"));
				return;
			}
			// The owner's click is cancelled whether or not they sneak, so the usual right-click
			// on their own wolf does nothing. Only sneaking opens the menu.
			e.setCancelled(true);
			//Open Menu
			if(!e.getPlayer().isSneaking()) {
				return;
			}
			ClassFinder.UpgradeMenu.openUpgradeMenu(e.getPlayer());
			e.getPlayer().sendMessage(Prefix+getMessage("OpenUpgradeMenu"));
		}
	}

}
