/*
 * Captures the pixels of one map tile for MapImageManagement. On its first render it looks up the
 * world's stored data for the map id. It then schedules a task 26 ticks later that converts those
 * 128x128 palette colours to an RGB image, appends it to the shared list and prints progress
 * against total.
 */
package net.pritanor.maptoimage;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.server.v1_8_R3.WorldMap;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapPalette;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class MapImageRenderer extends MapRenderer {

    private final String fileName;
    private boolean updateNeeded = true;
    private final int total;

    public MapImageRenderer(String name, int total) {
        // Non-contextual, so one rendering is shared by all viewers rather than made per player.
        super(false);
        this.total = total;

        this.fileName = name;
    }

    @Override
    public void render(MapView map, MapCanvas canvas, Player player) {
        // Render is called repeatedly while the map is viewed; the flag makes each renderer
        // instance capture only once.
        if (this.updateNeeded) {
            final WorldMap worldmap = worldMap(map.getId(), player);

            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(MapToImagePlugin.plugin, new Runnable() {
                @Override
                public void run() {
                    BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
                    image = MapImageRenderer.this.drawMapImage(image, worldmap);

                    List<Image> images = MapImageManagement.getImages();
                    images.add(image);
                    // The integer division happens before widening: 1 of 9 tiles gives 100/9 = 11,
                    // printed as 11.0.
                    double percentage = (images.size() * 100 / MapImageRenderer.this.total);
                    System.out.println("-> Saving map to cache... " + percentage + "%");
                }
            }, 26L);

            this.updateNeeded = false;
        }
    }

    /**
     * Reads the map data kept under "map_" plus the id from the player's world, using the server's
     * own classes rather than the Bukkit API.
     */
    private WorldMap worldMap(short id, Player player) {
        CraftWorld world = (CraftWorld) Bukkit.getServer().getPlayer(player.getName()).getWorld();
        @SuppressWarnings("deprecation")
        WorldMap worldMap = (WorldMap) world.getHandle().a(WorldMap.class, "map_" + id);
        return worldMap;
    }

    private BufferedImage drawMapImage(BufferedImage image, WorldMap worldmap) {
        for (int x = 0; x < 128; x++) {
            for (int y = 0; y < 128; y++) {
                // colors is row-major with 128 entries per row, so index y*128+x is column x of
                // row y.
                byte mapPixel = worldmap.colors[(y * 128 + x)];
                Color color = MapPalette.getColor(mapPixel);
                image.setRGB(x, y, color.getRGB());
            }
        }
        return image;
    }
}
