/*
 * Handles the attackwolf and attw commands. With no arguments it prints a usage block; otherwise
 * the first argument picks reload, about, spawn or health. Spawn and health scan every entity in
 * every loaded world for tamed wolves whose owner's name equals the player's name, so a wolf is
 * tied to its owner by that scan and not by any stored reference. Spawn records the player's name
 * and starting upgrade levels in the plugin's data YAML, then either creates a new tamed wolf or,
 * if one already exists, teleports it to the player after a delay.
 */
package lordelix.AttackWolf.Commands;

import java.util.LinkedList;
import java.util.List;

import lordelix.AttackWolf.AttackWolf;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.entity.Wolf;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class AttackWolfCommand
  implements CommandExecutor
{
  /**
   * Plugin instance that supplies the prefixes, messages, data YAML, level lookups, and the owner
   * for scheduled tasks.
   */
  private AttackWolf ATTW;
  
  public AttackWolfCommand(AttackWolf ATTW)
  {
    this.ATTW = ATTW;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String cmdlable, String[] args)
  {
    // The console is no player: it gets help, reload and about, but not spawn or health.
    Player player = sender instanceof Player ? (Player)sender : null;
    // Both the full name and the alias are matched against the label the sender typed; any other
    // label skips straight to the final return.
    if ((cmdlable.equalsIgnoreCase("attackwolf")) || (cmdlable.equalsIgnoreCase("attw"))) {
      if (args.length == 0)
      {
        sender.sendMessage(ChatColor.AQUA + "##########【AttackWolf System】##########");
        sender.sendMessage(ChatColor.GRAY + "/attackwolf spawn - Spawn your attack wolf");
        sender.sendMessage(ChatColor.GRAY + "/attackwolf health - Show your attack wolf HP");
        sender.sendMessage(ChatColor.GRAY + "Permissions:");
        sender.sendMessage(ChatColor.GRAY + "attackwolf.spawn - The permission tp spawn a attackwolf");
        sender.sendMessage(ChatColor.GRAY + "attackwolf.health - The permission to show attackwolf health");
        sender.sendMessage(ChatColor.GRAY + "attackwolf.reload - The permission to reload the plugin");
        sender.sendMessage(ChatColor.GREEN + "V" + this.ATTW.getDescription().getVersion() + " - by wolfdev");
        sender.sendMessage(ChatColor.AQUA + "##########【AttackWolf System】##########");
        return true;
      }
      // Reload does not return here, so the checks below still run with the same argument, but
      // none of them matches "reload".
      if (args[0].equals("reload")) {
        if (sender.hasPermission("attackwolf.reload"))
        {
          this.ATTW.ReloadYamls();
          // The Reload text from the General YAML has %Version% and %PluginName% filled in and its
          // & colour codes translated before sending.
          sender.sendMessage(this.ATTW.CPrefix + ChatColor.translateAlternateColorCodes('&', this.ATTW.General.getString("Message.Reload").replace("%Version%", "V" + this.ATTW.getDescription().getVersion()).replace("%PluginName%", this.ATTW.getDescription().getName())));
        }
        else
        {
          sender.sendMessage(this.ATTW.Prefix + this.ATTW.getMessage("NoPermission"));
        }
      }
      if (args[0].equals("about"))
      {
        sender.sendMessage(ChatColor.AQUA + "============================================================");
        sender.sendMessage(ChatColor.AQUA.toString() + ChatColor.BOLD + "A t t a c k W o l f");
        sender.sendMessage(ChatColor.AQUA + "Version: " + this.ATTW.getDescription().getVersion());
        sender.sendMessage(ChatColor.AQUA + "Developed by wolfdev.");
        sender.sendMessage(ChatColor.GOLD + "Spigot Profile Page: " + ChatColor.AQUA + "https://profile.example/wolfdev");
        sender.sendMessage(ChatColor.RED + "YouTube Channel: " + ChatColor.AQUA + "https://channel.example/wolfdev");
        sender.sendMessage(ChatColor.DARK_AQUA + "Discord: " + ChatColor.AQUA + "wolfdev#0000");
        sender.sendMessage(ChatColor.GRAY + "Sample Network: " + ChatColor.GRAY + "play.samplenetwork.example");
        sender.sendMessage(ChatColor.BLUE + "《Sample Technology©》@CopyRight");
        sender.sendMessage(ChatColor.AQUA + "============================================================");
        return true;
      }
      // Spawn and health need a Player, so the console is stopped here before player is used
      // below.
      if ((player == null) && ((args[0].equals("spawn")) || (args[0].equals("health"))))
      {
        sender.sendMessage(this.ATTW.Prefix + "Only a player can do that.");
        return true;
      }
      if (args[0].equals("spawn"))
      {
        if (player.hasPermission("attackwolf.spawn"))
        {
          this.ATTW.Data.set("AttackWolf." + player.getUniqueId() + ".PlayerName", player.getName());
          // Only the Level key is tested; when it is absent, all three upgrade levels start at 1
          // and the data file is saved at once. The keys are joined without a dot, giving for
          // example AttackWolf.<uuid>.Level.HealthUpgradeLevel.
          if (this.ATTW.Data.getString("AttackWolf." + player.getUniqueId() + ".Level") == null)
          {
            this.ATTW.Data.set("AttackWolf." + player.getUniqueId() + ".Level" + ".HealthUpgrade" + "Level", 1);
            this.ATTW.Data.set("AttackWolf." + player.getUniqueId() + ".Level" + ".DamageUpgrade" + "Level", 1);
            this.ATTW.Data.set("AttackWolf." + player.getUniqueId() + ".Level" + ".SpeedUpgrade" + "Level", 1);
            this.ATTW.ClassFinder.FilesManager.SaveYaml(this.ATTW.Data, this.ATTW.Data_FilePath);
          }
          // Counts the wolves this player already owns, across all worlds, to decide between
          // spawning a new one and teleporting the existing ones.
          int wolfs = 0;
          List<Entity> entities = new LinkedList<Entity>();
          List<World> worlds = Bukkit.getWorlds();
          for (World world : worlds) {
            entities.addAll(world.getEntities());
          }
          // count the tamed wolves this player already owns
          for (Entity entity : entities) {
            // Ownership is matched by the owner's name, not by UUID.
            if (((entity instanceof Wolf)) && (((Tameable)entity).isTamed()) && (((Tameable)entity).getOwner().getName().equals(player.getName()))) {
              wolfs++;
            }
          }
          if (wolfs == 0)
          {
            // The new wolf appears at the player's location, is tamed to the player, and then
            // receives its abilities from the plugin.
            Creature dog = (Creature)player.getWorld().spawnEntity(player.getLocation(), EntityType.WOLF);
            ((Tameable)dog).setOwner(player);
            this.ATTW.setWolfAbility(player, dog);
            player.sendMessage(this.ATTW.Prefix + this.ATTW.getMessage("Command_Spawn"));
            // Starting at once and repeating every 20 ticks (once a second), this sets the name
            // "<player>'s attackwolf" again. The task cancels itself on the first run that finds
            // the wolf dead.
            new BukkitRunnable()
            {
              public void run()
              {
            	  dog.setCustomName(ChatColor.GOLD.toString() + ChatColor.BOLD + player.getName() + ChatColor.YELLOW
                          + ChatColor.BOLD + "'s attackwolf");
                if (dog.isDead()) {
                  cancel();
                }
              }
            }.runTaskTimer(this.ATTW, 0L, 20L);
          }
          else
          {
            player.sendMessage(this.ATTW.Prefix + this.ATTW.getMessage("Command_Spawn_TeleportBefore"));
            // After 60 ticks (three seconds at 20 ticks per second), the worlds are scanned again.
            // Each owned wolf found at that moment is teleported and produces its own message.
            Bukkit.getScheduler().scheduleSyncDelayedTask(this.ATTW, new Runnable()
            {
              @Override
              public void run()
              {
                List<Entity> entities = new LinkedList<Entity>();
                List<World> worlds = Bukkit.getWorlds();
                for (World world : worlds) {
                  entities.addAll(world.getEntities());
                }
                for (Entity entity : entities)
                {
                  if (((entity instanceof Wolf)) && (((Tameable)entity).isTamed()) && (((Tameable)entity).getOwner().getName().equals(player.getName())))
                  {
                    // The speed effect lasts 999999999 ticks, which keeps it on for practical
                    // purposes. Its amplifier comes from the plugin's value for the player's
                    // SpeedUpgrade level. Standing the wolf up lets it follow the player again.
                    Tameable dog = (Tameable)entity;
                    ((Creature)dog).teleport(player);
                    ((Creature)dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, ATTW.getTypeLevelVaule("SpeedUpgrade", ATTW.getWolfLevel(player, "SpeedUpgrade"))));
                    ((Wolf)dog).setSitting(false);
                    player.sendMessage(ATTW.Prefix + ATTW.getMessage("Command_Spawn_Teleport"));
                  }
                }
              }
            }, 60L);
          }
        }
        else
        {
          player.sendMessage(this.ATTW.Prefix + this.ATTW.getMessage("NoPermission"));
          return true;
        }
      }
      if (args[0].equals("health")) {
        if (player.hasPermission("attackwolf.health"))
        {
          List<Entity> entities = new LinkedList<Entity>();
          List<World> worlds = Bukkit.getWorlds();
          for (World world : worlds) {
            entities.addAll(world.getEntities());
          }
          for (Entity entity : entities) {
            if (((entity instanceof Wolf)) && (((Tameable)entity).isTamed()) && (((Tameable)entity).getOwner().getName().equals(player.getName())))
            {
              // Each owned wolf gets its speed effect applied again and sends its own health line,
              // so two wolves give two lines and no wolf gives no output.
              Tameable dog = (Tameable)entity;
              ((Creature)dog).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999999, this.ATTW.getTypeLevelVaule("SpeedUpgrade", this.ATTW.getWolfLevel(player, "SpeedUpgrade"))));
              player.sendMessage(ChatColor.GREEN + "Your attackwolf" + ChatColor.RED + "❤" + ChatColor.AQUA + ((Creature)dog).getHealth() + ChatColor.DARK_AQUA + "/" + ChatColor.AQUA + ((Creature)dog).getMaxHealth());
            }
          }
        }
        else
        {
          player.sendMessage(this.ATTW.Prefix + this.ATTW.getMessage("NoPermission"));
          return true;
        }
      }
    }
    // Every path returns true, so the server never shows the command's usage text from the plugin
    // description.
    return true;
  }
}
