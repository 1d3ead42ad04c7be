// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a plug-in (a jar, or a folder of classes) as a server does: its plugin.yml names the main
 * class and the commands, the data folder is plugins/&lt;name&gt;/, and then it is enabled.
 */
public final class JavaPluginLoader {

    public static JavaPlugin load(File file, File pluginsFolder, Map<String, PluginCommand> commands) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        // All plug-ins share one command map here; Bukkit's getCommand gives only this plug-in's
        // own commands.
        plugin.commands = commands;
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name"));
        return plugin;
    }
}
