package net.pritanor.maptoimage;

import net.pritanor.maptoimage.commands.MapToImageCommandHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: registers /maptoimage and sends the messages of config.yml.
 */
public class MapToImagePlugin extends JavaPlugin {

    /**
     * The handler reaches the plug-in through this field; it stays null until onEnable has run.
     */
    public static MapToImagePlugin plugin;

    @Override
    public void onEnable() {
        plugin = this;
        // create and images list the data folder, so it must exist.
        this.getDataFolder().mkdirs();
        // The command has to be declared in plugin.yml, or getCommand gives null and enabling
        // fails on this line.
        this.getCommand("maptoimage").setExecutor(new MapToImageCommandHandler());
    }

    /**
     * The text of a message key; anything else is ready text and stands as it is.
     */
    public String getString(String key) {
        return this.getConfig().getString(key, key);
    }

    public void msg(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.GREEN + this.getString(message));
    }

    public void badMsg(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.RED + this.getString(message));
    }
}
