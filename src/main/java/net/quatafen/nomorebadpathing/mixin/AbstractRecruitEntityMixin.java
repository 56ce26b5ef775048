/*
 * Hooks two recruit methods and acts only where f_46443_ is false: one injection at the head of
 * tick and one at the tail of aiStep. The tick hook runs three stages gated by f_19797_ modulo 5,
 * 4 and 10, then an ungated stage that sets velocity from the next path node. The aiStep hook
 * zeroes a recruit's inputs and horizontal velocity at choke points when another recruit is close
 * ahead. Both hooks read the next node through safeGetNextNode, so a missing or exhausted path
 * ends the path-based work early, and those path steps swallow any exception.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractRecruitEntity.class)
public abstract class AbstractRecruitEntityMixin {

    // Returns the next path node, or null if the path is missing, finished or out of range
    private static Node safeGetNextNode(Path path) {
        // Any exception from the path calls is also mapped to null, so callers need only one null
        // check for every failure case.
        try {
            if (path == null || path.m_77392_()) return null;
            int idx = path.m_77399_();
            // Valid indices run from 0 to m_77398_ minus 1, so an index equal to m_77398_ is
            // rejected along with negative ones.
            if (idx < 0 || idx >= path.m_77398_()) return null;
            return path.m_77401_();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Injected at HEAD, so every stage below runs before the original tick body on each call.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of
        // AbstractRecruitEntity at compile time; at runtime this is the recruit.
        AbstractRecruitEntity recruit = (AbstractRecruitEntity)(Object)this;
        // Returning here skips all four stages below.
        if(recruit.m_9236_().f_46443_) return; // Client side check

        // CREEPER SCAN (Runs every 5 ticks)
        if (recruit.f_19797_ % 5 == 0) {
            List<Creeper> creepers = recruit.m_9236_().m_45976_(
                    Creeper.class,
                    recruit.m_20191_().m_82400_(6.0)
            );
            for (Creeper creeper : creepers) {
                // Only the first creeper in list order with m_32310_ above zero triggers a move,
                // and the break keeps it to one move order per scan.
                if (creeper.m_32310_() > 0) {
                    Vec3 away = recruit.m_20182_().m_82546_(creeper.m_20182_()).m_82541_().m_82490_(8.0);
                    // Only the x and z parts of away are added; the y argument stays m_20186_, so
                    // the vertical part of the 8.0-scaled vector is dropped. The speed passed is
                    // 1.5.
                    recruit.m_21573_().m_26519_(
                            recruit.m_20185_() + away.f_82479_,
                            recruit.m_20186_(),
                            recruit.m_20189_() + away.f_82481_,
                            1.5
                    );
                    // The instanceof check narrows the level for m_8767_ and only skips the
                    // particles; the move order above is already issued.
                    if (recruit.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123769_,
                                recruit.m_20185_(), recruit.m_20186_() + 1.5, recruit.m_20189_(),
                                10, 0.3, 0.3, 0.3, 0.1);
                    }
                    break;
                }
            }
        }

        // DOOR LOGIC (Runs every 4 ticks)
        if (recruit.f_19797_ % 4 == 0) {
            BlockPos currentPos = recruit.m_20183_();
            // Checks three blocks, offsets 0, 1 and 2 above m_20183_; each one in tag f_13036_
            // whose f_61446_ is false gets it set to true.
            for (int i = 0; i <= 2; i++) {
                BlockPos checkPos = currentPos.m_6630_(i);
                BlockState state = recruit.m_9236_().m_8055_(checkPos);
                if (state.m_204336_(BlockTags.f_13036_) && !state.m_61143_(BlockStateProperties.f_61446_)) {
                    recruit.m_9236_().m_46597_(checkPos, state.m_61124_(BlockStateProperties.f_61446_, true));
                    // The sound plays only when the property changes, since blocks already true
                    // are skipped, so it does not repeat every fourth tick.
                    recruit.m_9236_().m_5594_(null, checkPos, SoundEvents.f_12629_, SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            }
        }

        // OBSTACLE BREAKS (Runs every 10 ticks)
        if (recruit.f_19797_ % 10 == 0 && recruit.m_21573_().m_26572_()) {
            Vec3 look = recruit.m_20154_();
            // The probe is one block up, offset by the look x and z times 1.5 and rounded: 0.7
            // gives round(1.05) = 1, while 0.3 gives round(0.45) = 0, so small parts of the vector
            // do not shift it.
            BlockPos front = recruit.m_20183_().m_7918_(
                    (int)Math.round(look.f_82479_ * 1.5),
                    1,
                    (int)Math.round(look.f_82481_ * 1.5)
            );
            BlockState frontState = recruit.m_9236_().m_8055_(front);
            // Only blocks in tag f_13035_ or exactly Blocks.f_50033_ are destroyed; any other
            // block at the probe is left in place.
            if (frontState.m_204336_(BlockTags.f_13035_) ||
                    frontState.m_60734_() == Blocks.f_50033_) {
                recruit.m_9236_().m_46953_(front, true, recruit);
            }
        }

        // LADDER ASSISTANCE (Every Tick)
        try {
            // This stage runs on every call; returning on a null node skips nothing because it is
            // the last stage.
            Path path = recruit.m_21573_().m_26570_();
            Node nextNode = safeGetNextNode(path);
            if (nextNode == null) return;

            BlockState currentState = recruit.m_9236_().m_8055_(recruit.m_20183_());
            // No velocity changes in this stage unless the block at m_20183_ is in tag f_13082_.
            if (currentState.m_204336_(BlockTags.f_13082_)) {
                // Adding 0.5 aims at the middle of the node's block column rather than its corner.
                double targetX = nextNode.f_77271_ + 0.5;
                double targetZ = nextNode.f_77273_ + 0.5;
                double dx = targetX - recruit.m_20185_();
                double dz = targetZ - recruit.m_20189_();

                Vec3 delta = recruit.m_20184_();
                double blockCenterX = recruit.m_146903_() + 0.5;
                double blockCenterZ = recruit.m_146907_() + 0.5;
                double centerDx = blockCenterX - recruit.m_20185_();
                double centerDz = blockCenterZ - recruit.m_20189_();

                // When the node shares the recruit's block column, horizontal velocity becomes a
                // fifth of the offset to the centre: with m_146903_ at 3 and m_20185_ at 3.9,
                // centerDx is -0.4 and the x velocity -0.08.
                if (nextNode.f_77271_ == recruit.m_146903_() && nextNode.f_77273_ == recruit.m_146907_()) {
                    recruit.m_20334_(centerDx * 0.2, delta.f_82480_, centerDz * 0.2);
                }

                // These calls re-read m_20184_, so they keep the centring values written just
                // above instead of the older delta, and only replace the vertical part with 0.15
                // or -0.15.
                if (nextNode.f_77272_ > recruit.m_146904_()) {
                    recruit.m_20334_(recruit.m_20184_().f_82479_, 0.15, recruit.m_20184_().f_82481_);
                } else if (nextNode.f_77272_ < recruit.m_146904_()) {
                    recruit.m_20334_(recruit.m_20184_().f_82479_, -0.15, recruit.m_20184_().f_82481_);
                } else {
                    // On the same level the push happens only beyond 0.1 blocks horizontally (0.01
                    // squared); delta.f_82480_ keeps the vertical value read before any change in
                    // this call.
                    if (dx * dx + dz * dz > 0.01) {
                        recruit.m_20334_(dx * 0.2, delta.f_82480_, dz * 0.2);
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Runs at the tail of aiStep, so the zeroed values below are the last ones written in that
     * call.
     */
    @Inject(method = "aiStep", at = @At("TAIL"))
    private void applyQueueing(CallbackInfo ci) {
        // Queueing at choke points: stop if another recruit is just ahead in the move direction
        AbstractRecruitEntity recruit = (AbstractRecruitEntity)(Object)this;
        if (recruit.m_9236_().f_46443_) return; // Client side check

        try {
            Path path = recruit.m_21573_().m_26570_();
            Node nextNode = safeGetNextNode(path);
            if (nextNode == null) return;

            BlockPos currentPos = recruit.m_20183_();
            BlockState currentState = recruit.m_9236_().m_8055_(currentPos);
            BlockState nextState = recruit.m_9236_().m_8055_(new BlockPos(nextNode.f_77271_, nextNode.f_77272_, nextNode.f_77273_));

            // A choke point is a current or next block in tag f_13082_ or a StairBlock, or a next
            // node higher than the current y; on level ground with neither kind of block, no
            // queueing happens.
            boolean isChokePoint = currentState.m_204336_(BlockTags.f_13082_) ||
                    currentState.m_60734_() instanceof StairBlock ||
                    nextState.m_204336_(BlockTags.f_13082_) ||
                    nextState.m_60734_() instanceof StairBlock ||
                    nextNode.f_77272_ > currentPos.m_123342_();

            if (isChokePoint) {
                // moveDir has y set to 0 before m_82541_, so height plays no part in its
                // direction.
                Vec3 moveDir = new Vec3(
                        nextNode.f_77271_ + 0.5 - recruit.m_20185_(),
                        0,
                        nextNode.f_77273_ + 0.5 - recruit.m_20189_()
                ).m_82541_();

                // Candidates come from a box grown by 2.0 around m_20191_, with the recruit itself
                // excluded by reference.
                AABB checkBox = recruit.m_20191_().m_82400_(2.0);

                List<AbstractRecruitEntity> others = recruit.m_9236_().m_6443_(
                        AbstractRecruitEntity.class, checkBox,
                        (candidate) -> candidate != recruit
                );

                for (AbstractRecruitEntity other : others) {
                    Vec3 toOther = other.m_20182_().m_82546_(recruit.m_20182_());
                    // Counts as ahead when m_82526_ of the offset with moveDir exceeds 0.5 and the
                    // other is at most 0.25 below; the offset's own height still enters the dot
                    // product.
                    if (toOther.m_82526_(moveDir) > 0.5 && other.m_20186_() >= recruit.m_20186_() - 0.25) {
                        double horizDistSq = toOther.f_82479_ * toOther.f_82479_ + toOther.f_82481_ * toOther.f_82481_;
                        // 2.25 is 1.5 squared: an offset of (1.0, 0, 1.0) gives 2.0 and halts,
                        // (1.2, 0, 1.2) gives 2.88 and does not.
                        if (horizDistSq < 2.25) {
                            // Three inputs and horizontal velocity go to zero while vertical
                            // velocity is kept; the return stops at the first blocking recruit.
                            recruit.m_21564_(0.0f);
                            recruit.m_21570_(0.0f);
                            recruit.m_7910_(0.0f);
                            recruit.m_20334_(0, recruit.m_20184_().f_82480_, 0);
                            return;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
    }
}
