/*
 * Gives permitted players a named bow, tracks the arrows it fires and bans a player hit by one
 * after a staged countdown. The banbow command builds the bow from config values. The launch
 * handler matches the held item's display name, removes the bow from the hand and records the
 * arrow's entity ID. The hit handler consumes that ID, freezes the target and schedules a
 * repeating task that sends two messages and then runs the configured ban command from the
 * console. The hit handler and that task share banQueue and tasks as per-player state.
 */
package me.velmelor.banbow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public final class BanBow extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Entity IDs, as strings, of arrows launched from the named bow; an ID is removed when its
     * arrow first hits something.
     */
    private ArrayList<String> banEntities = new ArrayList<String>();
    /**
     * Players in an active countdown; checked before scheduling so a player never gets two tasks,
     * and cleared at the last stage.
     */
    private ArrayList<Player> banQueue = new ArrayList<Player>();
    /**
     * Holds each tagged player's timer so the task can find and cancel itself at its final stage.
     */
    private HashMap<Player, BukkitTask> tasks = new HashMap<Player, BukkitTask>();
    private FileConfiguration config;
    /**
     * Command replies are read from lang.yml, while the bow name, lore, hit messages and ban
     * command are read from config.yml.
     */
    private YamlConfiguration lang;

    @Override
    public void onEnable() {
        Bukkit.getPluginManager().registerEvents(this, this);
        this.getCommand("banbow").setExecutor(this);
        // The defaults must be written to the data folder before they are read below; passing
        // false leaves an existing lang.yml as it is.
        saveDefaultConfig();
        saveResource("lang.yml", false);
        config = getConfig();
        lang = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "lang.yml"));
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e) {
        // Only arrows recorded at launch from the named bow count; their entity IDs are stored as
        // strings, so the lookup must use the same String.valueOf form. Dropping the ID at the
        // first hit means one arrow can tag at most one player.
        if (banEntities.remove(String.valueOf(e.getEntity().getEntityId()))) {
            // The shooter is cast without a check, which holds because the launch handler only
            // records arrows fired by a Player.
            if (e.getHitEntity() instanceof Player && ((Player) e.getEntity().getShooter()).hasPermission("banbow.use") && !(e.getHitEntity().hasPermission("banbow.exempt"))) {
                if (!banQueue.contains(e.getHitEntity())) {
                    // Speeds of zero keep the target from walking or flying until the final stage
                    // restores them.
                    banQueue.add((Player) e.getHitEntity());
                    ((Player) e.getHitEntity()).setWalkSpeed(0);
                    ((Player) e.getHitEntity()).setFlySpeed(0);
                    // Runs one stage every 50 ticks: first message, second message, then the ban.
                    tasks.put((Player) e.getHitEntity(), Bukkit.getScheduler().runTaskTimer(this, new BukkitRunnable() {
                        // The timer starts with no delay, so stage 0 runs at once, stage 1 after
                        // 50 ticks and the ban after 100 ticks.
                        int progression = 0;
                        Player p = (Player) e.getHitEntity();
                        public void run() {
                            switch (progression) {
                                case 0:
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("banBowMessageOne")));
                                    // A duration of Integer.MAX_VALUE ticks keeps nausea on until
                                    // stage 2 removes it.
                                    p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, Integer.MAX_VALUE, 2));
                                    break;
                                case 1:
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("banBowMessageTwo")));
                                    break;
                                case 2:
                                    Bukkit.getLogger().info("Banning UUID " + p.getUniqueId().toString() + " with BanBow.");
                                    // These are the default fly and walk speeds, undoing the
                                    // freeze before the ban command runs.
                                    p.setFlySpeed(0.1f);
                                    p.setWalkSpeed(0.2f);
                                    p.removePotionEffect(PotionEffectType.CONFUSION);
                                    // The command runs as the console, so the ban does not rely on
                                    // the shooter's own permissions.
                                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), config.getString("banBowCommand").replace("%player%", p.getName()));
                                    banQueue.remove(p);
                                    // The task is looked up by the same hit entity used as the key
                                    // when it was stored.
                                    BukkitTask task = tasks.get(e.getHitEntity());
                                    tasks.remove(e.getHitEntity());
                                    task.cancel();
                                    break;
                            }
                            progression++;
                        }
                    }, 0L, 50L));
                    // Played once, at the moment of tagging, not on each stage.
                    e.getHitEntity().getWorld().playEffect(e.getHitEntity().getLocation(), Effect.EXPLOSION_HUGE, 0, 3);
                } else {
                    ((Player) e.getEntity().getShooter()).sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("playerAlreadyTagged")));
                }
            }
        }
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent e) {
        if (e.getEntity().getShooter() instanceof Player && ((Player) e.getEntity().getShooter()).hasPermission("banbow.use")) {
            ItemMeta handMeta = ((Player) e.getEntity().getShooter()).getInventory().getItemInMainHand().getItemMeta();
            // The match is case-insensitive and uses the colour-translated configured name; a null
            // meta is skipped.
            if (handMeta != null && ChatColor.translateAlternateColorCodes('&', config.getString("banBowName")).equalsIgnoreCase(handMeta.getDisplayName())) {
                ((Player) e.getEntity().getShooter()).getInventory().getItemInMainHand().setType(Material.AIR);
                // Setting the hand item to air removes the bow, so each bow fires only one tracked
                // arrow.
                banEntities.add(String.valueOf(e.getEntity().getEntityId()));
            }
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (cmd.getName().equalsIgnoreCase("banbow")) {
            if (sender instanceof Player) {
                if (sender.hasPermission("banbow.use")) {
                    ItemStack bow = new ItemStack(Material.BOW);
                    ItemMeta bowMeta = bow.getItemMeta();
                    bowMeta.setLore(config.getStringList("banBowLore"));
                    bowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("banBowName")));
                    bowMeta.addEnchant(Enchantment.ARROW_DAMAGE, 2, true);
                    bow.setItemMeta(bowMeta);
                    ((Player) sender).getInventory().addItem(bow);
                    ((Player) sender).getInventory().addItem(new ItemStack(Material.ARROW, 1));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', lang.getString("banBowReceived")));
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', lang.getString("noPerms")));
                }
            } else {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', lang.getString("mustBePlayer")));
            }
        }

        // Always returning true means Bukkit never shows the command's usage text.
        return true;
    }




}
