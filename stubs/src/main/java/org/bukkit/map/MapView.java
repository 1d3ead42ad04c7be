// Stand-in for the CraftBukkit 1.8.8 server, not the server itself: only what the plug-in calls.
package org.bukkit.map;

import java.util.List;

public interface MapView {

    enum Scale {
        CLOSEST
    }

    short getId();

    void setCenterX(int x);

    void setCenterZ(int z);

    void setScale(Scale scale);

    List<MapRenderer> getRenderers();

    void addRenderer(MapRenderer renderer);
}
