/*
 * Deletes one saved image named by the first argument, but only when its path stays inside the
 * data folder and is an existing regular file; otherwise the sender gets notexist.
 */
package net.pritanor.maptoimage.commands;

import java.io.File;
import java.io.IOException;

import net.pritanor.maptoimage.MapToImagePlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class removeCommand extends MapToImageAbstractCommand {

    /**
     * constructor
     */
    public removeCommand(MapToImageCommandHandler handler, CommandSender sender, String[] args) {
        super(handler, sender, args);
    }

    @Override
    public boolean handle() {
        MapToImagePlugin plugin = MapToImagePlugin.plugin;

        if (this.args.length < 1 || this.args.length > 2) {
            plugin.badMsg(this.sender, "Use: /maptoimage remove <name>");
            return true;
        }

        if ((this.sender instanceof Player && !this.sender.hasPermission("maptoimage.admin")) && !this.sender.isOp()) {
            plugin.badMsg(this.sender, "notadmin");
            return true;
        }

        File dir = plugin.getDataFolder();
        // The .png suffix is added here, so the user gives the name as imagesCommand lists it.
        File file = new File(dir + "/" + this.args[0] + ".png");
        boolean inside;
        try {
            inside = isInside(dir, file);
        } catch (IOException ex) {
            // A path that cannot be canonicalized counts as outside, so nothing is deleted.
            inside = false;
        }
        if (inside && file.isFile() && !file.isDirectory()) {
            file.delete();
            plugin.msg(this.sender, "delete");
        } else {
            plugin.badMsg(this.sender, "notexist");
        }
        return true;
    }

    /**
     * Same canonical prefix test as in MapImageManagement: with base /data, /data/a.png passes,
     * while /data2/a.png and /data/../a.png fail.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        return file.getCanonicalPath().startsWith(basePath + File.separator);
    }
}
