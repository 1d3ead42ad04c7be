// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.map.MapView;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

    MapView createMap(World world);

    MapView getMap(short id);

    BukkitScheduler getScheduler();

    Player getPlayer(String name);
}
