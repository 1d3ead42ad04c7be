// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.WorldMap;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

/**
 * A map at the closest scale, one block a pixel, and its own canvas.
 */
public class CraftMapView implements MapView, MapCanvas {

    private final short id;
    private final CraftWorld world;
    private final WorldMap worldMap = new WorldMap();
    private final List<MapRenderer> renderers = new ArrayList<>();
    private int centerX;
    private int centerZ;

    public CraftMapView(short id, CraftWorld world) {
        this.id = id;
        this.world = world;
        world.getHandle().save("map_" + id, this.worldMap);
    }

    @Override
    public short getId() {
        return this.id;
    }

    @Override
    public void setCenterX(int x) {
        this.centerX = x;
    }

    @Override
    public void setCenterZ(int z) {
        this.centerZ = z;
    }

    /**
     * The scale is ignored, so every map is one block a pixel; CraftBukkit stores it.
     */
    @Override
    public void setScale(Scale scale) {
    }

    @Override
    public List<MapRenderer> getRenderers() {
        return this.renderers;
    }

    @Override
    public void addRenderer(MapRenderer renderer) {
        this.renderers.add(renderer);
    }

    /**
     * Fills the colours from the world around the centre, then hands the map to its renderers.
     */
    public void render(Player player) {
        for (int y = 0; y < 128; y++) {
            for (int x = 0; x < 128; x++) {
                this.worldMap.colors[y * 128 + x] = this.world.getHandle().getMapColor(this.centerX - 64 + x, this.centerZ - 64 + y);
            }
        }
        for (MapRenderer renderer : new ArrayList<>(this.renderers)) {
            renderer.render(this, this, player);
        }
    }
}
