// Stand-in for Minecraft's WalkNodeEvaluator: BLOCKED in a block with collision, WALKABLE on one, OPEN else.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class WalkNodeEvaluator extends NodeEvaluator {

    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos pos) {
        // Collision alone decides here, while Minecraft also rates fluids, fire, doors and more.
        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) return BlockPathTypes.BLOCKED;
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60812_(level, below).m_83281_() ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }
}
