// Bukkit stand-in: the keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Map<String, Object> values;

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            config.values = new Yaml().load(reader);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return config;
    }

    /**
     * Looks up top-level keys only; Bukkit also resolves dotted paths into nested sections.
     */
    public String getString(String path) { return (String) values.get(path); }

    public List<String> getStringList(String path) { return (List<String>) values.get(path); }
}
