/*
 * Picks the subcommand by the first argument and builds it from this handler, the sender and the
 * remaining arguments, then returns what its handle call gives. A missing or unknown first
 * argument gets the red usage line and still counts as handled.
 */
package net.pritanor.maptoimage.commands;

import java.util.Arrays;

import net.pritanor.maptoimage.MapToImagePlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Executor of /maptoimage: hands the arguments after the subcommand's name to that subcommand.
 */
public class MapToImageCommandHandler implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With args ["create", "100", "a"], rest is ["100", "a"]; with no args the min keeps the
        // range at 0 to 0, so rest is empty instead of throwing.
        String[] rest = Arrays.copyOfRange(args, Math.min(args.length, 1), args.length);
        MapToImageAbstractCommand subcommand;
        switch (args.length > 0 ? args[0] : "") {
            case "create":
                subcommand = new createCommand(this, sender, rest);
                break;
            case "images":
                subcommand = new imagesCommand(this, sender, rest);
                break;
            case "remove":
                subcommand = new removeCommand(this, sender, rest);
                break;
            default:
                MapToImagePlugin.plugin.badMsg(sender, "Use: /maptoimage <create <map-radius> [name] | images | remove <name>>");
                return true;
        }
        return subcommand.handle();
    }
}
