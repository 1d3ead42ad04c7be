/*
 * Handles image creation. It checks the argument count and permission, requires a player sender
 * and parses the radius. It then picks or takes an output name and starts
 * MapImageManagement.createImage, which runs on through scheduled tasks after this returns.
 */
package net.pritanor.maptoimage.commands;

import java.io.File;

import net.pritanor.maptoimage.MapImageManagement;
import net.pritanor.maptoimage.MapToImagePlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class createCommand extends MapToImageAbstractCommand {

    /**
     * constructor
     */
    public createCommand(MapToImageCommandHandler handler, CommandSender sender, String[] args) {
        super(handler, sender, args);
    }

    @Override
    public boolean handle() {
        MapToImagePlugin plugin = MapToImagePlugin.plugin;

        if (this.args.length < 1 || this.args.length > 2) {
            plugin.badMsg(this.sender, "Use: /maptoimage create <map-radius> [name]");
            return true;
        }

        // Non-player senders skip the permission test, but only a player can be captured around.
        if ((this.sender instanceof Player && !this.sender.hasPermission("maptoimage.admin")) && !this.sender.isOp()) {
            plugin.badMsg(this.sender, "notadmin");
            return true;
        }

        if (!(this.sender instanceof Player)) {
            plugin.badMsg(this.sender, "notplayer");
            return true;
        }

        Player player = (Player) this.sender;

        MapImageManagement ImgMGMT = new MapImageManagement(player);

        int radius;
        try {
            // Any integer is accepted; createImage treats 0 or a negative radius as a single tile.
            radius = Integer.parseInt(this.args[0]);
        } catch (NumberFormatException ex) {
            plugin.badMsg(this.sender, "Use: /maptoimage create <map-radius> [name]");
            return true;
        }
        String name = null;

        if (this.args.length != 2) {
            int i = 0;
            File dir = new File(plugin.getDataFolder() + "/");

            // pick the first "map_N" name whose image does not exist yet
            while ((name == null) || new File(dir, name + ".png").isFile()) {
                // N starts at the number of entries in the data folder, counting every file: with
                // 3 entries it tries map_3, then map_4 if map_3.png exists.
                name = "map_" + (dir.list().length + i);
                i += 1;
            }

            ImgMGMT.setFileName(name);
        } else {
            // A given name is passed on as typed; createFullMapImage refuses one that resolves
            // outside the data folder.
            name = this.args[1];
            ImgMGMT.setFileName(name);
        }
        ImgMGMT.createImage(radius);
        return true;
    }
}
