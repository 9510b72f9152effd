package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration: read with the real snakeyaml. */
public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<?, ?> valores) {
        super(valores);
    }

    /** A missing or unreadable file gives an empty configuration, as on a server. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // Bad YAML throws here; Bukkit logs it instead.
            Object valores = new Yaml().load(in);
            return new YamlConfiguration(valores instanceof Map ? (Map<?, ?>) valores : new LinkedHashMap<>());
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }
}
