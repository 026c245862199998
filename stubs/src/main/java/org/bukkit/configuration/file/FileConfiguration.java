// Stands in for the Bukkit API: YAML settings over defaults.
package org.bukkit.configuration.file;

import java.util.*;

import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.nodes.Tag;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    public void loadFromString(String contents) {
        // Empty text loads as null and putAll throws here; Bukkit treats it as no values.
        values.putAll(new Yaml().<Map<String, Object>>load(contents));
    }

    public void addDefaults(Map<String, Object> defaults) {
        this.defaults.putAll(defaults);
    }

    public String saveToString() {
        if (options.copyDefaults) {
            copy(defaults, values);
        }
        return new Yaml().dumpAs(values, Tag.MAP, DumperOptions.FlowStyle.BLOCK);
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public boolean getBoolean(String path) {
        // A non-boolean value gives false here, not the default's boolean as in Bukkit.
        return Boolean.TRUE.equals(get(path));
    }

    public FileConfigurationOptions options() {
        return options;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }

    // Deep: adds each key that into lacks.
    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object own = into.putIfAbsent(key, value);
            if (own instanceof Map && value instanceof Map) {
                copy((Map<String, Object>) value, (Map<String, Object>) own);
            }
        });
    }
}
