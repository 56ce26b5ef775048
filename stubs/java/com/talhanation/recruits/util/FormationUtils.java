// Stand-in for Recruits' FormationUtils: the first air block at or above a position.
package com.talhanation.recruits.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class FormationUtils {

    public static BlockPos getPositionOrSurface(Level level, BlockPos pos) {
        while (!level.m_8055_(pos).m_60795_()) {
            pos = pos.m_7494_();
        }
        return pos;
    }
}
