// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {

    public File dataFolder;
    public final Map<String, Command> commands = new HashMap<String, Command>();

    public void onEnable() { }

    public void onDisable() { }

    public File getDataFolder() { return dataFolder; }

    public Command getCommand(String name) { return commands.get(name); }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        if (replace || !file.exists()) {
            try {
                dataFolder.mkdirs();
                Files.copy(getClass().getResourceAsStream("/" + resourcePath), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    /**
     * Rereads config.yml on every call, where Bukkit caches one configuration until reloadConfig.
     */
    public FileConfiguration getConfig() { return FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
}
