// Stand-in for Minecraft's Path: its nodes and the index of the next one.
package net.minecraft.world.level.pathfinder;

import java.util.List;

public class Path {
    public int nextNodeIndex;
    private final List<Node> nodes;

    public Path(List<Node> nodes) {
        this.nodes = nodes;
    }

    public Node m_77401_() {
        return nodes.get(nextNodeIndex);
    }

    public int m_77399_() {
        return nextNodeIndex;
    }

    public int m_77398_() {
        return nodes.size();
    }

    public boolean m_77392_() {
        return nextNodeIndex >= nodes.size();
    }
}
