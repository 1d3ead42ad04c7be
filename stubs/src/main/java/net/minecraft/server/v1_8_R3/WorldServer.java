// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

/**
 * The one world: its saved data by name, and the map colour of each block.
 */
public class WorldServer {

    private final Map<String, PersistentBase> saved = new HashMap<>();

    public PersistentBase a(Class<? extends PersistentBase> type, String name) {
        return this.saved.get(name);
    }

    public void save(String name, PersistentBase data) {
        this.saved.put(name, data);
    }

    /**
     * Squares of 50 blocks in five colours, every square beside its neighbours in another colour,
     * so the pattern repeats every 250 blocks and never every 128.
     */
    public byte getMapColor(int x, int z) {
        return (byte) Math.floorMod(Math.floorDiv(x, 50) + 2 * Math.floorDiv(z, 50), 5);
    }
}
