// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapView;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * One world, one player who is no op at first, the plug-ins in plugins/ and their commands, and a
 * scheduler whose ticks run until nothing is pending. Each console line is a command the player
 * types, but op and deop, which make the player an op or not, and a line that begins with
 * "console ", which the server's console runs.
 */
public class CraftServer implements Server, BukkitScheduler {

    public final CraftWorld world = new CraftWorld();
    public final CraftPlayer player = new CraftPlayer(this.world, new Location(this.world, 0, 64, 0));
    public final CraftCommandSender consoleSender = new CraftCommandSender();
    private final File pluginsFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<CraftMapView> maps = new ArrayList<>();
    private final List<Task> pending = new ArrayList<>();
    private long tick;
    private int lastTaskId;

    public CraftServer(File folder) {
        this.pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.loadPlugin(jar);
        }
        System.out.println("Stand-in server: type a command as " + server.player.getName() + ", or op / deop, or console <command>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.console(line.trim());
        }
    }

    public void loadPlugin(File file) throws Exception {
        JavaPluginLoader.load(file, this.pluginsFolder, this.commands);
    }

    public void console(String line) {
        if (line.equals("op") || line.equals("deop")) {
            this.player.op = line.equals("op");
            System.out.println(this.player.getName() + (this.player.op ? " is now an op" : " is no op now"));
        } else if (!line.isEmpty()) {
            CommandSender sender = line.startsWith("console ") ? this.consoleSender : this.player;
            String[] words = line.replaceFirst("^console ", "").replaceFirst("^/", "").split(" +");
            PluginCommand command = this.commands.get(words[0].toLowerCase());
            try {
                if (command == null) {
                    sender.sendMessage("Unknown command.");
                } else {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            }
        }
        this.runTicks();
    }

    /**
     * Each tick runs the tasks that are due, then renders every map in the player's inventory.
     */
    private void runTicks() {
        // A real server ticks on its own, about 20 times a second; here ticks run only after a
        // console line and stop as soon as no task is pending.
        while (!this.pending.isEmpty()) {
            this.tick++;
            for (Task task : new ArrayList<>(this.pending)) {
                if (task.tick <= this.tick) {
                    this.pending.remove(task);
                    try {
                        task.runnable.run();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
            for (ItemStack item : new ArrayList<>(this.player.items)) {
                if (item.getType() == Material.MAP) {
                    this.maps.get(item.getDurability()).render(this.player);
                }
            }
        }
    }

    @Override
    public MapView createMap(World world) {
        CraftMapView map = new CraftMapView((short) this.maps.size(), (CraftWorld) world);
        this.maps.add(map);
        return map;
    }

    @Override
    public MapView getMap(short id) {
        // For an id that no map has, Bukkit's getMap gives null; this stub throws
        // IndexOutOfBoundsException from the list.
        return this.maps.get(id);
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Player getPlayer(String name) {
        // Bukkit's getPlayer also matches an online player whose name only starts with the given
        // text; this stub matches only the whole name, ignoring case.
        return name.equalsIgnoreCase(this.player.getName()) ? this.player : null;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        this.runTaskLater(plugin, task, delay);
        return this.lastTaskId;
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        Task scheduled = new Task(this.tick + Math.max(delay, 1), task);
        this.pending.add(scheduled);
        this.lastTaskId++;
        return scheduled;
    }

    private static final class Task implements BukkitTask {

        final long tick;
        final Runnable runnable;

        Task(long tick, Runnable runnable) {
            this.tick = tick;
            this.runnable = runnable;
        }
    }
}
