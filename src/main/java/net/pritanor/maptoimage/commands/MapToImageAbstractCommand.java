/*
 * Base for the plugin's subcommands: it keeps the sender, the raw arguments and the handler, and
 * each subclass does its work in handle().
 */
package net.pritanor.maptoimage.commands;

import net.pritanor.maptoimage.MapToImagePlugin;

import org.bukkit.command.CommandSender;

public abstract class MapToImageAbstractCommand {

    CommandSender sender;
    protected String[] args;
    protected MapToImageCommandHandler handler;

    public MapToImageAbstractCommand(MapToImageCommandHandler handler, CommandSender sender, String[] args) {
        this.handler = handler;
        this.setSender(sender);
        this.args = args;
    }

    public abstract boolean handle();

    /**
     * msg and badMsg forward to the plugin's methods of the same name, addressed to this command's
     * sender.
     */
    public void msg(String message) {
        MapToImagePlugin.plugin.msg(this.getSender(), message);
    }

    public void badMsg(String message) {
        MapToImagePlugin.plugin.badMsg(this.getSender(), message);
    }

    public void setSender(CommandSender sender) {
        this.sender = sender;
    }

    public CommandSender getSender() {
        return this.sender;
    }
}
