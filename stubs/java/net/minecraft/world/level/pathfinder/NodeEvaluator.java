// Stand-in for Minecraft's NodeEvaluator: the world and mob, and one node per position.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;

public abstract class NodeEvaluator {
    protected BlockGetter f_77312_;
    protected Mob f_77313_;
    private final Map<BlockPos, Node> nodes = new HashMap<>();

    public void prepare(BlockGetter level, Mob mob) {
        this.f_77312_ = level;
        this.f_77313_ = mob;
        nodes.clear();
    }

    public Node m_5676_(int x, int y, int z) {
        return nodes.computeIfAbsent(new BlockPos(x, y, z), pos -> new Node(x, y, z));
    }
}
