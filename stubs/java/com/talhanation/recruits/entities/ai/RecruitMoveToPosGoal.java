// Stand-in for Recruits' RecruitMoveToPosGoal: moves the recruit to its move position.
package com.talhanation.recruits.entities.ai;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.core.BlockPos;

public class RecruitMoveToPosGoal {
    private final AbstractRecruitEntity recruit;
    private int timeToRecalcPath;

    public RecruitMoveToPosGoal(AbstractRecruitEntity recruit) {
        this.recruit = recruit;
    }

    public void m_8056_() {
        moveToPos();
    }

    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = 20;
            moveToPos();
        }
    }

    private void moveToPos() {
        BlockPos pos = recruit.getMovePos();
        if (pos != null) recruit.m_21573_().m_26519_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 1.0);
    }
}
