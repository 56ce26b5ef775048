// Stand-in for Recruits' AbstractRecruitEntity: a mob with a hold position and a move position.
package com.talhanation.recruits.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AbstractRecruitEntity extends Mob {
    private Vec3 holdPos;
    private BlockPos movePos;

    public AbstractRecruitEntity(Level level) {
        super(level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
    }

    public Vec3 getHoldPos() {
        return holdPos;
    }

    public void setHoldPos(Vec3 holdPos) {
        this.holdPos = holdPos;
    }

    public BlockPos getMovePos() {
        return movePos;
    }

    public void setMovePos(BlockPos movePos) {
        this.movePos = movePos;
    }
}
