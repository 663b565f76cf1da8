// Bukkit stand-in, also for the console.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {

    private static int lastId;
    private final int id = ++lastId;
    private final String name;
    private final Entity shooter;
    private final List<String> permissions;
    public final List<String> messages = new ArrayList<String>();

    public Entity(String name, Entity shooter, String... permissions) {
        this.name = name;
        this.shooter = shooter;
        this.permissions = Arrays.asList(permissions);
    }

    public int getEntityId() { return id; }

    public Entity getShooter() { return shooter; }

    public String getName() { return name; }

    /**
     * Here "*" grants every permission; Bukkit itself gives "*" no wildcard meaning.
     */
    public boolean hasPermission(String name) { return permissions.contains(name) || permissions.contains("*"); }

    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().info("to " + name + ": " + message);
    }

    public Bukkit getWorld() { return Bukkit.getServer(); }

    public String getLocation() { return name; }
}
