// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The one player, with its inventory. Every permission defaults to op, as one no plug-in grants.
 */
public class CraftPlayer implements Player, PlayerInventory {

    public final List<String> messages = new ArrayList<>();
    public boolean op;
    final List<ItemStack> items = new ArrayList<>();
    private final World world;
    private Location location;

    public CraftPlayer(World world, Location location) {
        this.world = world;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        message = message.replaceAll("\u00a7.", "");
        this.messages.add(message);
        System.out.println("[to " + this.getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return this.op;
    }

    @Override
    public boolean isOp() {
        return this.op;
    }

    @Override
    public String getName() {
        return "Player";
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public Location getLocation() {
        return this.location;
    }

    @Override
    public World getWorld() {
        return this.world;
    }

    @Override
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    @Override
    public void clear() {
        this.items.clear();
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        this.items.addAll(Arrays.asList(items));
        return new HashMap<>();
    }
}
