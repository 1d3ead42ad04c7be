/*
 * Captures a square area around a player as one PNG assembled from 128-block map tiles.
 * createImage counts how many rings of tiles cover the radius and lists their centres in a spiral.
 * createMap reserves one map and stashes the player's inventory. draw then schedules one task per
 * tile that teleports the player and, through getMap, re-centres that same map with a fresh
 * MapImageRenderer. The renderers append each tile's pixels to the shared static images list. A
 * last task restores the player and calls createFullMapImage, which replays the same spiral to
 * paste the tiles into one image and save it.
 */
package net.pritanor.maptoimage;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapView;

public class MapImageManagement {

    private final Player player;
    /**
     * Id of the single map reused for every tile; set by createMap and read by each getMap call.
     */
    private short mapId;
    private String name;
    /**
     * Prefix of the ring tile names; stays null unless setDirectory is called.
     */
    private String directory = null;
    /**
     * Output PNG name without extension; createFullMapImage checks that it resolves inside the
     * data folder.
     */
    private String filename = null;
    private int start_x;
    private int start_z;
    /**
     * Tile count, passed to each renderer as the base of its progress percentage.
     */
    private int total;
    /**
     * Ends the ring-count loop in createImage; it is not reset, and createCommand builds a new
     * instance for each capture.
     */
    private boolean more = true;
    /**
     * Inventory saved by createMap and put back by the final task in draw.
     */
    private ItemStack[] contents;
    MapToImagePlugin plugin = MapToImagePlugin.plugin;
    String[] facingArray = {"north", "south", "west", "east"};
    /**
     * Side order of every ring walk; createImage and createFullMapImage must share it so that tile
     * p is pasted where it was captured.
     */
    List<String> facing = Arrays.asList(facingArray);
    /**
     * Static so renderers can reach it through getImages; holds tiles in capture order and is
     * cleared after each save attempt.
     */
    private static final List<Image> images = new ArrayList<>();

    public MapImageManagement(Player player) {
        this.player = player;
    }

    /**
     * Only reserves a map id; later tiles reuse this one map by moving its centre rather than
     * creating a new map per tile. The player's items are kept aside until the capture ends.
     */
    private boolean createMap(World world, int x, int z) {
        MapView map = Bukkit.getServer().createMap(world);
        map.setCenterX(x);
        map.setCenterZ(z);
        map.setScale(MapView.Scale.CLOSEST);
        map.getRenderers().clear();
        Inventory inv = this.player.getInventory();
        this.contents = inv.getContents();
        inv.clear();
        this.mapId = map.getId();
        return true;
    }

    /**
     * Re-centres the reserved map on this tile and swaps in a new renderer, so the next render
     * captures this tile. The inventory is cleared so the player carries only this map's item,
     * whose damage value map.getId() selects the map.
     */
    @SuppressWarnings("deprecation")
    private void getMap(int x, int z, String filename) {
        MapView map = Bukkit.getServer().getMap(this.mapId);
        map.setCenterX(x);
        map.setCenterZ(z);
        map.setScale(MapView.Scale.CLOSEST);
        map.getRenderers().clear();
        
        MapImageRenderer mapRenderer = new MapImageRenderer(filename, this.total);

        mapRenderer.initialize(map);
        map.addRenderer(mapRenderer);

        Inventory inv = this.player.getInventory();
        inv.clear();
        inv.addItem(new ItemStack(Material.MAP, 1, map.getId()));
        System.out.println("-> Creating map...");
    }

    public void createImage(int radius) {
        List<MapImageLocations> locations = new ArrayList<>();
        int x = this.player.getLocation().getBlockX();
        int z = this.player.getLocation().getBlockZ();
        this.start_x = x;
        this.start_z = z;
        radius *= 2;
        int y = 0;
        List<Integer> loops = new ArrayList<>();
        // Doubles the radius to get the area's width, then adds rings until (2y+1)*128 blocks
        // cover it. Radius 100 gives width 200: ring 0 covers 128 and ring 1 covers 384, so loops
        // = [1, 8], 9 tiles. Ring y holds 8*y tiles, and a radius of 0 or less stops after ring 0
        // with one tile.
        while (this.more) {
            int howmany = ((y + 1) * 2 - 1) * 128;
            if (radius <= howmany) {
                this.more = false;
            }
            if (y == 0) {
                loops.add(1);
            } else {
                loops.add(y * 8);
            }
            y++;
        }
        // Runs before draw so the inventory is stashed and mapId set before any tile task fires.
        createMap(this.player.getWorld(), x, z);
        // Each ring after the first walks four sides of 2*i steps: +x along the top, +z down, -x
        // along the bottom, -z up, ending at its top-left corner. Ring 1 from (0,0) yields
        // (0,-128), (128,-128), (128,0), (128,128), (0,128), (-128,128), (-128,0), (-128,-128).
        for (int i = 0; i < loops.size(); i++) {
            if (i == 0) {
                this.name = "map_" + i;
                locations.add(new MapImageLocations(x, z, this.name));
            } else {
                int b = loops.get(i) / 4;
                for (int d = 0; d < this.facing.size(); d++) {
                    for (int c = 0; c < b; c++) {
                        this.name = this.directory + "_" + i + "-" + this.facing.get(d) + "-" + c;
                        switch (this.facing.get(d)) {
                            case "north":
                                // The first north step moves from the previous ring's top-left
                                // corner onto the new ring; the rest move along its top edge.
                                if (c == 0) {
                                    z -= 128;
                                    locations.add(new MapImageLocations(x, z, this.name));
                                } else {
                                    x += 128;
                                    locations.add(new MapImageLocations(x, z, this.name));
                                }
                                break;
                            case "south":
                                z += 128;
                                locations.add(new MapImageLocations(x, z, this.name));
                                break;
                            case "west":
                                x -= 128;
                                locations.add(new MapImageLocations(x, z, this.name));
                                break;
                            case "east":
                                z -= 128;
                                locations.add(new MapImageLocations(x, z, this.name));
                        }
                    }
                }
            }
        }
        this.total = locations.size();
        System.out.println("--------------------- " + this.plugin.getString("prefix") + " ---------------------");
        draw(locations);
    }

    /**
     * Recovers the ring count by subtracting 1, 8, 16, ... from the cached tile count: 9 tiles
     * give z = 2, so the image is (2*2-1)*128 = 384 pixels square. The walk below reads the cache
     * one tile at a time, so it must hold complete rings in capture order.
     */
    private boolean createFullMapImage() {
        int rows;
        int size = images.size();
        int z = 0;
        while (size > 0) {
            if (z == 0) {
                size--;
            } else {
                size -= z * 8;
            }
            z++;
        }
        List<Integer> loops = new ArrayList<>();
        for (int g = 0; g < z; g++) {
            if (g == 0) {
                loops.add(1);
            } else {
                loops.add(g * 8);
            }
        }
        if (z == 1) {
            rows = 128;
        } else {
            rows = (z * 2 - 1) * 128;
        }
        BufferedImage fullMapImage = new BufferedImage(rows, rows, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g2 = fullMapImage.createGraphics();
        int p = 0;
        // Starts at the centre tile's pixel offset, 128 when z = 2, then repeats createImage's
        // walk with y standing for world z, so north is up in the image.
        int x = (z - 1) * 128;
        int y = (z - 1) * 128;
        for (int i = 0; i < loops.size(); i++) {
            if (i == 0) {
                g2.drawImage((BufferedImage) images.get(p), null, x, y);
                p++;
            } else {
                int b = loops.get(i) / 4;
                for (int d = 0; d < this.facing.size(); d++) {
                    for (int c = 0; c < b; c++) {
                        switch (this.facing.get(d)) {
                            case "north":
                                if (c == 0) {
                                    y -= 128;
                                    g2.drawImage((BufferedImage) images.get(p), null, x, y);
                                } else {
                                    x += 128;
                                    g2.drawImage((BufferedImage) images.get(p), null, x, y);
                                }
                                break;
                            case "south":
                                y += 128;
                                g2.drawImage((BufferedImage) images.get(p), null, x, y);
                                break;
                            case "west":
                                x -= 128;
                                g2.drawImage((BufferedImage) images.get(p), null, x, y);
                                break;
                            case "east":
                                y -= 128;
                                g2.drawImage((BufferedImage) images.get(p), null, x, y);
                        }
                        p++;
                    }
                }
            }
        }
        g2.dispose();
        // Whether the image is written or not, the cache is emptied for the next capture.
        boolean saved = false;
        try {
            System.out.println("->");
            System.out.println("-> Saving the map as \"" + this.filename + "\" (PNG) in \\" + this.plugin.getDataFolder() + "\\");
            File dir = this.plugin.getDataFolder();
            File out = new File(dir + "/" + this.filename + ".png");
            // Names such as ../x resolve outside the data folder and are refused, landing in the
            // catch below.
            if (!isInside(dir, out)) {
                throw new IOException("Invalid file name: " + this.filename);
            }
            ImageIO.write(fullMapImage, "PNG", out);
            System.out.println("-> Image created. Check your plugin directory");
            saved = true;
        } catch (IOException ex) {
            System.out.println("-> The image was not saved: " + ex.getMessage());
        }
        images.clear();
        System.out.println("->");
        System.out.println("-> Cache has been removed");
        System.out.println("---------------------------------------------------------");
        return saved;
    }

    /**
     * Schedules tile i at (i+1)*30 ticks and a final task 30 ticks after the last tile: with 9
     * tiles, tiles run from tick 30 to 270 and the finish at 300. The gap must stay above the
     * renderer's 26-tick capture delay, because every tile reuses one map whose centre the next
     * task moves.
     */
    private void draw(List<MapImageLocations> locations) {
        // Read once, so every teleport keeps the player's starting height.
        Location location = this.player.getLocation();

        for (int i = 0; i < locations.size(); i++) {
            final MapImageLocations currentlocation = locations.get(i);

            Bukkit.getServer().getScheduler().runTaskLater(this.plugin, new Runnable() {
                @Override
                public void run() {
                    int x = currentlocation.x;
                    int z = currentlocation.z;
                    String filename = currentlocation.filename;

                    MapImageManagement.this.player.teleport(new Location(MapImageManagement.this.player.getWorld(), x, location.getBlockY(), z));

                    MapImageManagement.this.getMap(x, z, filename);
                }
            }, (i + 1) * 30);
            if (i == locations.size() - 1) {
                Bukkit.getServer().getScheduler().runTaskLater(this.plugin, new Runnable() {
                    @Override
                    public void run() {
                        // Drops the last tile's map item before the saved inventory is put back.
                        MapImageManagement.this.player.getInventory().clear();
                        MapImageManagement.this.player.getInventory().setContents(MapImageManagement.this.contents);
                        MapImageManagement.this.player.teleport(new Location(MapImageManagement.this.player.getWorld(), MapImageManagement.this.start_x, location.getBlockY(), MapImageManagement.this.start_z));
                        if (MapImageManagement.this.createFullMapImage()) {
                            MapImageManagement.this.plugin.msg(MapImageManagement.this.player, "done");
                        } else {
                            MapImageManagement.this.plugin.badMsg(MapImageManagement.this.player, "notsaved");
                        }
                    }
                }, (i + 1) * 30 + 30);
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first. Appending the
     * separator keeps a sibling such as MapToImage2 from matching a base of MapToImage.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        return file.getCanonicalPath().startsWith(basePath + File.separator);
    }

    public void setDirectory(String fname) {
        this.directory = fname;
    }

    public void setFileName(String fname) {
        this.filename = fname;
    }

    /**
     * Returns the live static list itself; MapImageRenderer adds to it from its scheduled tasks.
     */
    public static List<Image> getImages() {
        return images;
    }
}
