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
 * The one player, with its inventory.
 */
public class CraftPlayer extends CraftCommandSender implements Player, PlayerInventory {

    public boolean op;
    final List<ItemStack> items = new ArrayList<>();
    private final World world;
    private Location location;

    public CraftPlayer(World world, Location location) {
        this.world = world;
        this.location = location;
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
        // Bukkit stacks items into the inventory's slots and returns what does not fit; this stub
        // appends every stack and always returns an empty map.
        this.items.addAll(Arrays.asList(items));
        return new HashMap<>();
    }

    @Override
    public ItemStack[] getContents() {
        return this.items.toArray(new ItemStack[0]);
    }

    @Override
    public void setContents(ItemStack[] items) {
        this.items.clear();
        this.items.addAll(Arrays.asList(items));
    }
}
