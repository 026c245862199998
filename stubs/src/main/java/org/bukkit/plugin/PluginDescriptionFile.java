// Stands in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(InputStream stream) {
        yaml = new Yaml().load(stream);
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    public String getVersion() {
        return (String) yaml.get("version");
    }

    /**
     * Only author is read, and a missing one throws; Bukkit adds authors too and gives an empty
     * list when neither is set.
     */
    public List<String> getAuthors() {
        return List.of((String) yaml.get("author"));
    }

    public String getWebsite() {
        return (String) yaml.get("website");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map) yaml.get("commands");
    }
}
