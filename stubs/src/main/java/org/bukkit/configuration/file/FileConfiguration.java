// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.util.Map;

/**
 * The values of one YAML file, read by path.
 */
public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    public String getString(String path, String def) {
        // A dotted path is looked up as one whole key here; Bukkit follows it into nested
        // sections.
        Object value = this.values.get(path);
        return value == null ? def : value.toString();
    }
}
