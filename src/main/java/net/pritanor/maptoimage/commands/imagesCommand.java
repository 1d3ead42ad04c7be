/*
 * Sends the sender every entry of the plugin's data folder as one comma-separated message, or
 * noimages when the folder is empty. It takes no arguments and applies the same admin check as the
 * other commands, which lets non-players through.
 */
package net.pritanor.maptoimage.commands;

import java.io.File;

import net.pritanor.maptoimage.MapToImagePlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class imagesCommand extends MapToImageAbstractCommand {

    /**
     * constructor
     */
    public imagesCommand(MapToImageCommandHandler handler, CommandSender sender, String[] args) {
        super(handler, sender, args);
    }

    @Override
    public boolean handle() {
        MapToImagePlugin plugin = MapToImagePlugin.plugin;

        if (this.args.length > 0) {
            plugin.badMsg(this.sender, "Use: /maptoimage images");
            return true;
        }

        // Fails only for a player who has neither the maptoimage.admin permission nor operator
        // status.
        if ((this.sender instanceof Player && !this.sender.hasPermission("maptoimage.admin")) && !this.sender.isOp()) {
            plugin.badMsg(this.sender, "notadmin");
            return true;
        }

        File dir = new File(plugin.getDataFolder() + "/");
        String images[] = dir.list();

        if (images.length == 0) {
            plugin.badMsg(this.sender, "noimages");
        } else {
            StringBuilder output = new StringBuilder(plugin.getString("images"));
            output.append(" ");
            boolean first = true;

            for (String s : images) {
                if (first) {
                    first = false;
                } else {
                    output.append(", ");
                }
                
                // replace removes every ".png" in a name, not only the ending, and non-PNG entries
                // are listed unchanged. The result reads like "<images text> map_0, map_1."
                output.append(s.replace(".png", ""));
            }
            
            output.append(".");
            plugin.msg(this.sender, output.toString());
        }
        return true;
    }
}
