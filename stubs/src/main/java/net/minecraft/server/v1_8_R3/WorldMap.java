// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

/**
 * A map's colour bytes, 128x128, row by row.
 */
public class WorldMap extends PersistentBase {

    public byte[] colors = new byte[128 * 128];
}
