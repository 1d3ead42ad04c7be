// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Set up by JavaPluginLoader; its config is the config.yml inside the plug-in.
 */
public abstract class JavaPlugin implements Plugin {

    File dataFolder;
    Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public File getDataFolder() {
        return this.dataFolder;
    }

    public FileConfiguration getConfig() {
        if (this.config == null) {
            // This reads the jar's file only; Bukkit prefers config.yml in the data folder.
            Map<String, Object> values = new Yaml().load(this.getClass().getClassLoader().getResourceAsStream("config.yml"));
            this.config = new FileConfiguration(values);
        }
        return this.config;
    }

    public PluginCommand getCommand(String name) {
        return this.commands.get(name);
    }

    public void onEnable() {
    }
}
