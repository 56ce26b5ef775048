/*
 * Extends the head of RecruitHoldPosGoal.tick: applies effect f_19596_ while the recruit is far
 * from its hold position, teleports it there after a long run of near-motionless calls, and caps
 * the shared timeToRecalcPath while it is away. lastTickPos and stuckTime belong to each goal
 * instance and carry over between tick calls.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.ai.RecruitHoldPosGoal;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecruitHoldPosGoal.class)
public class RecruitHoldPosGoalMixin {

    @Shadow(remap = false) @Final private AbstractRecruitEntity recruit;
    @Shadow(remap = false) private int timeToRecalcPath;

    /**
     * Vec3.f_82478_ serves as the not-yet-set marker; the check below compares by reference, so
     * only this exact instance counts.
     */
    private Vec3 lastTickPos = Vec3.f_82478_;
    private int stuckTime = 0;

    @Inject(method = "tick()V", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Vec3 holdPos = this.recruit.getHoldPos();
        if (holdPos == null) return;

        double distToHoldSq = this.recruit.m_20182_().m_82557_(holdPos);

        // 100.0 squared is 10 blocks; the effect lasts 40 ticks at amplifier 1 and is reapplied on
        // every call beyond that range.
        if (distToHoldSq > 100.0) {
            this.recruit.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
        }

        // --- Teleport to the hold position if stuck away from it ---
        Vec3 currentPos = this.recruit.m_20182_();
        // Counting needs a previous position and a distance over 2 blocks (4.0 squared); every
        // other call resets stuckTime.
        if (lastTickPos != Vec3.f_82478_ && distToHoldSq > 4.0) {
            double movedDistSq = lastTickPos.m_82557_(currentPos);
            // Under 0.001 squared is about 0.032 blocks between calls; the 141st such call in a
            // row teleports and resets the count.
            if (movedDistSq < 0.001) {
                stuckTime++;
                if (stuckTime > 140) { // 7 seconds stuck

                    this.recruit.m_6021_(holdPos.f_82479_, holdPos.f_82480_, holdPos.f_82481_);
                    if (this.recruit.m_9236_() instanceof ServerLevel server) {
                        server.m_8767_(ParticleTypes.f_123760_, holdPos.f_82479_, holdPos.f_82480_ + 1.0, holdPos.f_82481_, 20, 0.5, 0.5, 0.5, 0.1);
                    }
                    stuckTime = 0;
                }
            } else {
                stuckTime = 0;
            }
        } else {
            stuckTime = 0;
        }
        // currentPos was read before any teleport above, so lastTickPos holds the pre-teleport
        // position.
        lastTickPos = currentPos;

        // --- Recalculate the path sooner while away from the hold position ---
        if (distToHoldSq > 0.0625 && this.timeToRecalcPath > 5) {
            this.timeToRecalcPath = 5;
        }
    }
}
