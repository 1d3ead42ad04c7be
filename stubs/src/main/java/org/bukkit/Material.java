// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit;

public enum Material {
    MAP,
    STONE
}
