// Stand-in for Minecraft's PathNavigation: a mob's path and speed; no path search.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    public Path path;
    public double speed;

    public Path m_26570_() {
        return path;
    }

    public boolean m_26572_() {
        return path != null && !path.m_77392_();
    }

    /**
     * Builds a one-node path and returns true, where Minecraft's search can fail.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.path = new Path(List.of(new Node((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z))));
        this.speed = speed;
        return true;
    }
}
