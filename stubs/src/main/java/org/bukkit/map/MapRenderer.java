// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {

    /**
     * The stand-in has one player, so a contextual renderer is rendered as any other.
     */
    public MapRenderer(boolean contextual) {
    }

    public void initialize(MapView map) {
    }

    public abstract void render(MapView map, MapCanvas canvas, Player player);
}
