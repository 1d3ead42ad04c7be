// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.map;

import java.awt.Color;

/**
 * A small table of its own: one distinct colour for each colour byte the stand-in world gives.
 */
public final class MapPalette {

    private static final Color[] colors = {
        new Color(89, 125, 39), new Color(247, 233, 163), new Color(112, 112, 112),
        new Color(64, 64, 255), new Color(160, 160, 255)
    };

    public static Color getColor(byte index) {
        // A negative byte throws here; Bukkit reads it as index + 256.
        return colors[index];
    }
}
