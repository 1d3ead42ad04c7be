package net.pritanor.maptoimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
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
        this.server = new CraftServer(this.folder.getRoot());
        this.server.loadPlugin(new File("target/classes"));
        this.data = new File(this.folder.getRoot(), "plugins/MapToImage");
    }

    private String type(String line) {
        this.server.console(line);
        return this.server.player.messages.get(this.server.player.messages.size() - 1);
    }

    @Test
    public void withoutSubcommandAnswersUsage() {
        assertTrue(this.type("/maptoimage").startsWith("Use: /maptoimage <create"));
        assertTrue(this.type("maptoimage list").startsWith("Use: /maptoimage <create"));
    }

    @Test
    public void playerWhoIsNoAdminGetsNotadmin() throws Exception {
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
        assertTrue(answer, answer.startsWith("Images: ") && answer.endsWith("."));
        String names = answer.substring("Images: ".length(), answer.length() - 1);
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), new HashSet<>(Arrays.asList(names.split(", "))));
    }

    @Test
    public void removeDeletesOnlyAnImageInTheDataFolder() throws Exception {
        File image = new File(this.data, "a.png");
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
    public void tooManyArgumentsGiveTheUsageLine() {
        this.server.console("op");
        assertEquals("Use: /maptoimage images", this.type("maptoimage images a"));
        assertEquals("Use: /maptoimage remove <name>", this.type("maptoimage remove a b c"));
        assertEquals("Use: /maptoimage create <map-radius> [name]", this.type("maptoimage create 100 a b"));
        assertEquals(0, this.data.list().length);
    }
}
