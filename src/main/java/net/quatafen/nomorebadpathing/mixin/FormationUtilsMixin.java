/*
 * Replaces FormationUtils.getPositionOrSurface with a nearest-first search that returns the first
 * cell passing isValidFormationPos. The search starts from pos moved down through empty-shaped
 * cells and then up until m_60795_ holds, and expands to the eight horizontal neighbours of each
 * polled cell, each snapped down toward a floor and up out of blocks. If the queue empties with no
 * match, no return value is set and the original body runs.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.util.FormationUtils;

import java.util.Comparator;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FormationUtils.class)
public class FormationUtilsMixin {

    /**
     * cancellable is required for setReturnValue to end the call early; remap = false keeps the
     * target name as written.
     */
    @Inject(method = "getPositionOrSurface", at = @At("HEAD"), cancellable = true, remap = false)
    private static void onGetPositionOrSurface(Level level, BlockPos pos, CallbackInfoReturnable<BlockPos> cir) {

        // Initial height: fall down, then move up out of blocks
        PriorityQueue<BlockPos> queue = new PriorityQueue<>(Comparator.comparingDouble(p -> p.m_123331_(pos)));
        Set<BlockPos> visited = new HashSet<>();

        BlockPos start = pos;

        // Fall down
        while (start.m_123342_() > level.m_141937_() &&
                level.m_8055_(start.m_7495_()).m_60812_(level, start.m_7495_()).m_83281_()) {
            start = start.m_7495_();
        }

        // Quick safety check
        while (start.m_123342_() < level.m_151558_() &&
                (!level.m_8055_(start).m_60812_(level, start).m_83281_() ||
                        !level.m_8055_(start).m_60795_()) &&
                !level.m_8055_(start).m_60795_()) {
            start = start.m_7494_();
        }

        // start is both the first cell polled and the anchor for the bounds below.
        queue.add(start);
        visited.add(start);

        // x and z may differ from start by up to 5, an 11 by 11 area, and y by up to 4, so at most
        // 11 × 11 × 9 = 1089 cells are ever queued.
        int maxRadius = 5;

        // Search nearest positions first; if none is valid, the original method runs
        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();

            if (isValidFormationPos(level, current)) {
                cir.setReturnValue(current);
                return;
            }

            // Neighbor loop
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Diagonals count, so each cell yields up to eight neighbours before snapping.
                    if (dx == 0 && dz == 0) continue;

                    BlockPos neighbor = current.m_7918_(dx, 0, dz);

                    // Find floor below this specific neighbor
                    while (neighbor.m_123342_() > level.m_141937_()) {
                        if (level.m_8055_(neighbor.m_7495_()).m_60812_(level, neighbor.m_7495_()).m_83281_()) {
                            neighbor = neighbor.m_7495_();
                            // The break comes after a step, so from current y 10 the cell can
                            // reach 6, four below, at most.
                            if (current.m_123342_() - neighbor.m_123342_() > 3) break; // Stop after dropping more than 3
                        } else {
                            break;
                        }
                    }
                    // Float up
                    while (neighbor.m_123342_() < level.m_151558_()) {
                        if (!level.m_8055_(neighbor).m_60812_(level, neighbor).m_83281_() &&
                                !level.m_8055_(neighbor).m_60795_()) {
                            neighbor = neighbor.m_7494_();
                            // The same rule caps the rise at four above current; the bound check
                            // below can still reject the result.
                            if (neighbor.m_123342_() - current.m_123342_() > 3) break;
                        } else {
                            break;
                        }
                    }

                    // Stay within the search area around the start
                    if (Math.abs(neighbor.m_123341_() - start.m_123341_()) <= maxRadius &&
                            Math.abs(neighbor.m_123343_() - start.m_123343_()) <= maxRadius &&
                            Math.abs(neighbor.m_123342_() - start.m_123342_()) <= 4) {

                        // Because each position is queued at most once, the search ends even when
                        // no cell is valid.
                        if (visited.add(neighbor)) { // add() returns true if element was not present
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes only if all checks hold: the block below passes m_280296_ and fails m_278721_,
     * m_77604_ reports WALKABLE or OPEN, and both pos and the cell above are empty-shaped or
     * m_60795_.
     */
    private static boolean isValidFormationPos(Level level, BlockPos pos) {
        BlockState ground = level.m_8055_(pos.m_7495_());
        if (!ground.m_280296_()) return false;
        if (ground.m_278721_()) return false;

        BlockPathTypes type = WalkNodeEvaluator.m_77604_(level, pos.m_122032_());
        if (type != BlockPathTypes.WALKABLE && type != BlockPathTypes.OPEN) return false;

        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_() &&
                !level.m_8055_(pos).m_60795_()) return false;

        if (!level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_() &&
                !level.m_8055_(pos.m_7494_()).m_60795_()) return false;

        return true;
    }
}
