package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for Bukkit's ConfigurationSection: dotted paths into a map read from YAML. */
public class ConfigurationSection {

    protected Map<?, ?> valores;

    public ConfigurationSection(Map<?, ?> valores) {
        this.valores = valores;
    }

    public Object get(String path) {
        Object actual = valores;
        for (String parte : path.split("\\.")) {
            if (!(actual instanceof Map)) {
                return null;
            }
            Object siguiente = null;
            for (Map.Entry<?, ?> entrada : ((Map<?, ?>) actual).entrySet()) {
                if (String.valueOf(entrada.getKey()).equals(parte)) {
                    siguiente = entrada.getValue();
                }
            }
            actual = siguiente;
        }
        return actual;
    }

    public String getString(String path) {
        Object valor = get(path);
        return valor == null ? null : valor.toString();
    }

    public List<String> getStringList(String path) {
        List<String> lista = new ArrayList<>();
        Object valores = get(path);
        if (valores instanceof List) {
            // Every item becomes text here, a null as "null"; Bukkit keeps only strings and
            // primitive wrappers and skips other items.
            for (Object valor : (List<?>) valores) {
                lista.add(String.valueOf(valor));
            }
        }
        return lista;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object valor = get(path);
        return valor instanceof Number ? ((Number) valor).intValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object valor = get(path);
        return valor instanceof Map ? new ConfigurationSection((Map<?, ?>) valor) : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> claves = new LinkedHashSet<>();
        // The deep flag is ignored here, so nested paths never appear, unlike Bukkit's
        // getKeys(true).
        for (Object clave : valores.keySet()) {
            claves.add(String.valueOf(clave));
        }
        return claves;
    }
}
