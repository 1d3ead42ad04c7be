/*
 * Loads the plug-in into the test server and drives it with console lines. Each test checks the
 * text a sender last got, who may run which subcommand, which files appear or vanish around the
 * data folder, and that a created image matches the world's map colours. Each test starts a fresh
 * server in a temporary folder, and each line runs every pending tick before it returns, so later
 * work is done by the time it is asserted.
 */
package net.pritanor.maptoimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapPalette;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in as the stand-in server loads it, each line typed by its player.
 */
public class MapToImagePluginTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private CraftServer server;
    private File data;

    @Before
    public void start() throws Exception {
        // A fresh server per test means a player without op and an empty plugins/ folder; loading
        // target/classes then enables the compiled plug-in, which creates plugins/MapToImage.
        this.server = new CraftServer(this.folder.getRoot());
        this.server.loadPlugin(new File("target/classes"));
        this.data = new File(this.folder.getRoot(), "plugins/MapToImage");
    }

    /**
     * Returns the player's latest message, with colour codes already stripped by the test server,
     * so a line that answers nothing gives back an older one.
     */
    private String type(String line) {
        this.server.console(line);
        return this.server.player.messages.get(this.server.player.messages.size() - 1);
    }

    private String typeAtConsole(String line) {
        this.server.console("console " + line);
        return this.server.consoleSender.messages.get(this.server.consoleSender.messages.size() - 1);
    }

    /**
     * Pixel (px, py) must show block (x - 192 + px, z - 192 + py), which puts the centre block at
     * pixel (192, 192); for x = 1037 the left column is block 845.
     */
    private void assertCapture(File png, int x, int z) throws Exception {
        BufferedImage image = ImageIO.read(png);
        assertEquals(384, image.getWidth());
        assertEquals(384, image.getHeight());
        for (int px = 0; px < 384; px++) {
            for (int py = 0; py < 384; py++) {
                byte color = this.server.world.getHandle().getMapColor(x - 192 + px, z - 192 + py);
                assertEquals(MapPalette.getColor(color).getRGB(), image.getRGB(px, py));
            }
        }
    }

    @Test
    public void withoutSubcommandAnswersUsage() {
        // The test server drops the slash, and both no subcommand and an unknown one get the
        // handler's usage line.
        assertTrue(this.type("/maptoimage").startsWith("Use: /maptoimage <create"));
        assertTrue(this.type("maptoimage list").startsWith("Use: /maptoimage <create"));
    }

    @Test
    public void playerWhoIsNoAdminGetsNotadmin() throws Exception {
        // A new player is no op, and in the test server permissions follow op, so each subcommand
        // is refused: the file stays and the player is not moved.
        new File(this.data, "a.png").createNewFile();
        assertEquals("You are not allowed to use this command.", this.type("maptoimage images"));
        assertEquals("You are not allowed to use this command.", this.type("maptoimage remove a"));
        assertEquals("You are not allowed to use this command.", this.type("maptoimage create 100"));
        assertEquals(Arrays.asList("a.png"), Arrays.asList(this.data.list()));
        assertEquals(0, this.server.player.getLocation().getBlockX());
    }

    @Test
    public void imagesListsNamesWithoutPng() throws Exception {
        this.server.console("op");
        assertEquals("There are no images yet.", this.type("maptoimage images"));
        new File(this.data, "a.png").createNewFile();
        new File(this.data, "b.png").createNewFile();
        String answer = this.type("maptoimage images");
        // File.list has no fixed order, so the names are compared as a set.
        assertTrue(answer, answer.startsWith("Images: ") && answer.endsWith("."));
        String names = answer.substring("Images: ".length(), answer.length() - 1);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(Arrays.asList(names.split(", "))));
    }

    @Test
    public void removeDeletesOnlyAnImageInTheDataFolder() throws Exception {
        File image = new File(this.data, "a.png");
        // outside.png sits in plugins/, so "../outside" would name it if the name were taken as a
        // path.
        File outside = new File(this.data.getParentFile(), "outside.png");
        image.createNewFile();
        outside.createNewFile();
        this.server.console("op");
        assertEquals("The image has been removed.", this.type("maptoimage remove a"));
        assertFalse(image.exists());
        assertEquals("That image does not exist.", this.type("maptoimage remove a"));
        assertEquals("That image does not exist.", this.type("maptoimage remove ../outside"));
        assertTrue(outside.exists());
    }

    @Test
    public void consoleListsAndRemovesImagesButCreatesNone() throws Exception {
        new File(this.data, "a.png").createNewFile();
        assertEquals("Images: a.", this.typeAtConsole("maptoimage images"));
        assertEquals("The image has been removed.", this.typeAtConsole("maptoimage remove a"));
        assertEquals("That image does not exist.", this.typeAtConsole("maptoimage remove a"));
        // The console passes every permission check, so only the need for a player stops create.
        assertEquals("Only a player can create a map image.", this.typeAtConsole("maptoimage create 100"));
        assertEquals(0, this.data.list().length);
    }

    @Test
    public void wrongArgumentsGiveTheUsageLine() {
        this.server.console("op");
        assertEquals("Use: /maptoimage images", this.type("maptoimage images a"));
        assertEquals("Use: /maptoimage remove <name>", this.type("maptoimage remove a b c"));
        assertEquals("Use: /maptoimage remove <name>", this.type("maptoimage remove"));
        assertEquals("Use: /maptoimage create <map-radius> [name]", this.type("maptoimage create 100 a b"));
        assertEquals("Use: /maptoimage create <map-radius> [name]", this.type("maptoimage create"));
        assertEquals("Use: /maptoimage create <map-radius> [name]", this.type("maptoimage create ten"));
        assertEquals(0, this.data.list().length);
    }

    @Test
    public void createStitchesTheTilesAroundThePlayer() throws Exception {
        this.server.console("op");
        this.server.player.teleport(new Location(this.server.world, 1037, 70, -2911));
        ItemStack stone = new ItemStack(Material.STONE, 64, (short) 0);
        this.server.player.getInventory().addItem(stone);
        assertEquals("The map image has been saved.", this.type("maptoimage create 100"));
        assertCapture(new File(this.data, "map_0.png"), 1037, -2911);
        // ItemStack has no equals here, so the inventory must hold that same stone object alone,
        // and the player must be back on the same block.
        assertEquals(Arrays.asList(stone), Arrays.asList(this.server.player.getInventory().getContents()));
        Location back = this.server.player.getLocation();
        assertEquals(Arrays.asList(1037, 70, -2911), Arrays.asList(back.getBlockX(), back.getBlockY(), back.getBlockZ()));
    }

    @Test
    public void failedSaveLeavesTheNextCaptureRight() throws Exception {
        this.server.console("op");
        assertEquals("The map image could not be saved.", this.type("maptoimage create 100 ../outside"));
        // plugins/ holds only MapToImage, so the failed name wrote nothing outside the data
        // folder.
        assertEquals(Arrays.asList("MapToImage"), Arrays.asList(this.data.getParentFile().list()));
        assertEquals(0, this.data.list().length);
        this.server.player.teleport(new Location(this.server.world, -420, 64, 777));
        this.type("maptoimage create 100 next");
        // The next capture must show its own place, so the failed run leaves nothing behind that
        // shifts it.
        assertCapture(new File(this.data, "next.png"), -420, 777);
    }
}
