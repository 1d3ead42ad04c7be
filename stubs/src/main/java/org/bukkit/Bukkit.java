// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * This replaces any earlier server; Bukkit's setServer throws once a server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }
}
