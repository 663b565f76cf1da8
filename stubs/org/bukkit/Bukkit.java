// Stand-in for Bukkit's entry point and logger and a Minecraft server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    private static Bukkit server;
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private final Entity console = new Entity("CONSOLE", null, "*");
    private final JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<Listener>();
    private long tick;

    public Bukkit(File pluginsFolder) throws Exception {
        server = this;
        Map<String, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        for (String name : ((Map<String, ?>) description.get("commands")).keySet()) {
            plugin.commands.put(name, new Command(name));
        }
        plugin.onEnable();
    }

    public static Bukkit getServer() { return server; }

    /**
     * The plugin manager, scheduler and logger are all this one server object here, where Bukkit
     * returns separate PluginManager, BukkitScheduler and Logger objects.
     */
    public static Bukkit getPluginManager() { return server; }

    public static Bukkit getScheduler() { return server; }

    public static Bukkit getLogger() { return server; }

    public static Entity getConsoleSender() { return server.console; }

    public void info(String line) { System.out.println("[tick " + tick + "] " + line); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = plugin.getCommand(words[0]);
        if (command != null) {
            if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage("/" + words[0]);
            }
        } else {
            // A command the plugin did not register is not run here but only recorded on the
            // console as "ran: " plus the line, where a real server would execute it.
            console.sendMessage("ran: " + commandLine);
        }
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, BukkitTask task, long delay, long period) {
        task.nextRun = tick + delay;
        task.period = period;
        tasks.add(task);
        return task;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, tick++) {
            for (BukkitTask task : tasks) {
                if (!task.cancelled && task.nextRun == tick) {
                    task.nextRun += task.period;
                    task.run();
                }
            }
        }
    }

    /**
     * Only logs the effect and location; nothing is played.
     */
    public void playEffect(String location, Effect effect, int data, int radius) { info(effect + " at " + location); }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit(new File("target/plugins"));
        server.dispatchCommand(server.console, "banbow");
        server.dispatchCommand(new Player("Guest"), "banbow");
        Player admin = new Player("Admin", "banbow.use");
        server.dispatchCommand(admin, "banbow");
        Entity arrow = new Entity("Arrow", admin);
        server.callEvent(new ProjectileLaunchEvent(arrow));
        server.callEvent(new ProjectileHitEvent(arrow, new Player("Griefer")));
        server.tick(101);
    }
}
