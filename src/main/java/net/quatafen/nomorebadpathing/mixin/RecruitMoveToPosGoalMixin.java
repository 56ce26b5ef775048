/*
 * Adjusts RecruitMoveToPosGoal at start and on every tick. At start, a move position that is not
 * both empty-shaped and m_60795_ is lifted to the first of the 8 cells above with an open cell
 * over it; otherwise it is lowered to the first cell at or below it with support. If neither scan
 * changes it, the FormationUtils search is tried, and any change is written back with setMovePos.
 * Each tick applies effect f_19596_ when far away, shortens timeToRecalcPath while stuck or after
 * a large move, and teleports after a long stuck run, keeping lastTickPos and stuckTime between
 * calls.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.ai.RecruitMoveToPosGoal;
import com.talhanation.recruits.util.FormationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecruitMoveToPosGoal.class)
public class RecruitMoveToPosGoalMixin {

    @Shadow(remap = false) @Final private AbstractRecruitEntity recruit;
    @Shadow(remap = false) private int timeToRecalcPath;

    private Vec3 lastTickPos = Vec3.f_82478_;
    private int stuckTime = 0;

    @Inject(method = "start()V", at = @At("HEAD"))
    private void onStart(CallbackInfo ci) {
        BlockPos movePos = this.recruit.getMovePos();
        if (movePos == null) return;

        Level level = this.recruit.m_9236_();
        BlockPos betterPos = movePos;

        // True unless the cell is both empty-shaped and m_60795_, so the downward branch only sees
        // cells meeting both.
        boolean isSolid = !level.m_8055_(movePos).m_60812_(level, movePos).m_83281_() ||
                !level.m_8055_(movePos).m_60795_();

        if (isSolid) {
            // If none of the 8 cells above qualifies, betterPos stays movePos and the search below
            // is tried.
            for (int i = 1; i <= 8; i++) {
                BlockPos checkPos = movePos.m_6630_(i);
                boolean isGroundAir = level.m_8055_(checkPos).m_60812_(level, checkPos).m_83281_() ||
                        level.m_8055_(checkPos).m_60795_();
                boolean hasHeadroom = level.m_8055_(checkPos.m_7494_()).m_60812_(level, checkPos.m_7494_()).m_83281_() ||
                        level.m_8055_(checkPos.m_7494_()).m_60795_();

                if (isGroundAir && hasHeadroom) {
                    betterPos = checkPos;
                    break;
                }
            }
        } else {
            // i starts at 0, so movePos itself can match, which leaves betterPos unchanged and
            // sends it on to the search below.
            for (int i = 0; i <= 15; i++) {
                BlockPos checkPos = movePos.m_6625_(i);
                // A cell has support when the block below is not both empty-shaped and m_60795_;
                // the scan reaches at most 15 below.
                boolean groundBelowAir = level.m_8055_(checkPos.m_7495_()).m_60812_(level, checkPos.m_7495_()).m_83281_() &&
                        level.m_8055_(checkPos.m_7495_()).m_60795_();
                boolean currentAir = level.m_8055_(checkPos).m_60812_(level, checkPos).m_83281_() ||
                        level.m_8055_(checkPos).m_60795_();

                if (!groundBelowAir && currentAir) {
                    betterPos = checkPos;
                    break;
                }
            }
        }

        if (betterPos.equals(movePos)) {
            // This static call reaches the search injected into getPositionOrSurface, whose
            // nearest-first result replaces movePos when one exists.
            var bfsPos = FormationUtils.getPositionOrSurface(level, movePos);
            if (bfsPos != null) betterPos = bfsPos;
        }

        // setMovePos is called only when the position actually changed.
        if (!betterPos.equals(movePos)) {
            this.recruit.setMovePos(betterPos);
        }
    }

    @Inject(method = "tick()V", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Vec3 currentPos = this.recruit.m_20182_();
        BlockPos target = this.recruit.getMovePos();

        if (target != null) {
            // This distance is taken to the target block's x and z centre at its base y; 100.0
            // squared is 10 blocks.
            double distToTargetSq = this.recruit.m_20275_(
                    target.m_123341_() + 0.5,
                    target.m_123342_(),
                    target.m_123343_() + 0.5
            );
            if (distToTargetSq > 100.0) {
                this.recruit.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
            }
        }

        // Compares by reference, so only the initial Vec3.f_82478_ instance marks the first call.
        if (lastTickPos != Vec3.f_82478_) {
            double movedDistSq = lastTickPos.m_82557_(currentPos);
            if (movedDistSq < 0.001) {
                // Only count as stuck while still away from the target
                if (target != null && this.recruit.m_20275_(target.m_123341_(), target.m_123342_(), target.m_123343_()) >= 4.0) {
                    // Every stuck call caps timeToRecalcPath at 5.
                    if (this.timeToRecalcPath > 5) this.timeToRecalcPath = 5;

                    stuckTime++;
                    // The 141st consecutive stuck call moves the recruit to the block centre and
                    // resets the count.
                    if (stuckTime > 140) {
                        // Teleport to the target as a last resort
                        this.recruit.m_6021_(
                                target.m_123341_() + 0.5,
                                target.m_123342_(),
                                target.m_123343_() + 0.5
                        );
                        if (this.recruit.m_9236_() instanceof ServerLevel server) {
                            server.m_8767_(ParticleTypes.f_123760_,
                                    target.m_123341_() + 0.5, target.m_123342_() + 1, target.m_123343_() + 0.5,
                                    20, 0.5, 0.5, 0.5, 0.1);
                        }
                        stuckTime = 0;
                    }
                } else {
                    stuckTime = 0;
                }
            } else {
                stuckTime = 0;
                // A move above 0.5 squared, about 0.71 blocks, between calls sets a positive
                // timeToRecalcPath to 0.
                if (movedDistSq > 0.5 && this.timeToRecalcPath > 0) {
                    this.timeToRecalcPath = 0;
                }
            }
        }
        // currentPos was read before any teleport above, so lastTickPos holds the position from
        // before the jump.
        lastTickPos = currentPos;
    }
}
