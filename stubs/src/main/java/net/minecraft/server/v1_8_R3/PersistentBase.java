// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public abstract class PersistentBase {
}
