// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * This drops the amount and compares by identity; Bukkit's ItemStack keeps the amount and compares
 * by content.
 */
public class ItemStack {

    private final Material type;
    private final short damage;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.damage = damage;
    }

    public Material getType() {
        return this.type;
    }

    /**
     * For a map, its id.
     */
    public short getDurability() {
        return this.damage;
    }
}
