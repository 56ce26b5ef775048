// Stand-in for Recruits' RecruitsPathNodeEvaluator: rates positions and gives a node's horizontal neighbours.
package com.talhanation.recruits.entities.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class RecruitsPathNodeEvaluator extends WalkNodeEvaluator {
    private int x;
    private int y;
    private int z;

    public void setTarget(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPathTypes getBlockPathTypeRaw(BlockGetter level, BlockPos pos) {
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_() ? BlockPathTypes.OPEN : BlockPathTypes.BLOCKED;
    }

    @Override
    public Node m_5676_(int x, int y, int z) {
        Node node = super.m_5676_(x, y, z);
        node.f_77282_ = getBlockPathTypeRaw(f_77312_, new BlockPos(x, y, z));
        node.f_77281_ = Math.max(node.f_77281_, f_77313_.m_21439_(node.f_77282_));
        return node;
    }

    public int m_6065_(Node[] nodes, Node node) {
        int count = 0;
        // Only the four level neighbours, where Minecraft's WalkNodeEvaluator also steps up and
        // drops.
        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            Node next = m_5676_(node.f_77271_ + d[0], node.f_77272_, node.f_77273_ + d[1]);
            if (next.f_77282_ != BlockPathTypes.BLOCKED && !next.f_77279_) nodes[count++] = next;
        }
        return count;
    }
}
