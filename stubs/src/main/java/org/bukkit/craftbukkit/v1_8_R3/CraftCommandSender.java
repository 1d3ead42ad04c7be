// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * The server's console, which may do everything, and the base of the player. Every permission
 * defaults to op, as one no plug-in grants.
 */
public class CraftCommandSender implements CommandSender {

    public final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        // Colour codes are stripped here; CraftBukkit passes them on.
        message = message.replaceAll("\u00a7.", "");
        this.messages.add(message);
        System.out.println("[to " + this.getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return this.isOp();
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
