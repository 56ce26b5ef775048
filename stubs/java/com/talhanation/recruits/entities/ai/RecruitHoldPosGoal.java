// Stand-in for Recruits' RecruitHoldPosGoal: moves the recruit to its hold position.
package com.talhanation.recruits.entities.ai;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.world.phys.Vec3;

public class RecruitHoldPosGoal {
    private final AbstractRecruitEntity recruit;
    private int timeToRecalcPath;

    public RecruitHoldPosGoal(AbstractRecruitEntity recruit) {
        this.recruit = recruit;
    }

    public void m_8037_() {
        Vec3 pos = recruit.getHoldPos();
        if (pos != null && --timeToRecalcPath <= 0) {
            timeToRecalcPath = 20;
            recruit.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 1.0);
        }
    }
}
