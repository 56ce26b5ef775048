/*
 * Hooks the start of the recruits evaluator's raw path-type lookup and, for some blocks, supplies
 * the result and cancels the original method. Stairs, slabs and blocks in the ladder tag count as
 * walkable, blocks in the openable tag count as open or walkable by their state, some tagged
 * blocks and cacti count as fire damage, and a lava check ends it. The checks run in order and the
 * first match wins. A block that matches none of them is left to the original code.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.entities.ai.navigation.RecruitsPathNodeEvaluator;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecruitsPathNodeEvaluator.class)
public class RecruitsBlockPathTypeMixin {

    /**
     * Both names are listed with remap off, so the hook attaches to whichever one the loaded class
     * uses.
     */
    @Inject(method = {"getBlockPathTypeRaw", "m_77643_"}, at = @At("HEAD"), cancellable = true, remap = false)
    private static void onGetBlockPathTypeRaw(BlockGetter level, BlockPos pos, CallbackInfoReturnable<BlockPathTypes> cir) {
        BlockState state = level.m_8055_(pos);

        // The stair and slab checks run before the tag checks, so these shapes are always walkable
        // whatever tags they carry.
        if (state.m_60734_() instanceof StairBlock) {
            cir.setReturnValue(BlockPathTypes.WALKABLE);
            return;
        }
        if (state.m_60734_() instanceof SlabBlock) {
            cir.setReturnValue(BlockPathTypes.WALKABLE);
            return;
        }

        // openable blocks
        if (state.m_204336_(BlockTags.f_13036_)) {
            // The boolean state property picks between the two results.
            if (state.m_61143_(BlockStateProperties.f_61446_)) {
                // Open -> open space
                cir.setReturnValue(BlockPathTypes.OPEN);
            } else {
                // Closed -> walkable, recruits open it on the way
                cir.setReturnValue(BlockPathTypes.WALKABLE);
            }
            // Returning here stops the later checks from overwriting the chosen type.
            return;
        }

        //ladders
        if (state.m_204336_(BlockTags.f_13082_)) {
            cir.setReturnValue(BlockPathTypes.WALKABLE);
            return;
        }

        // damaging blocks to avoid
        if (state.m_204336_(BlockTags.f_13076_) || state.m_204336_(BlockTags.f_13087_) ||
                state.m_60734_() instanceof CactusBlock) {
            cir.setReturnValue(BlockPathTypes.DAMAGE_FIRE);
            return;
        }

        // LAVA
        if (state.m_60819_().m_76170_() && state.m_60819_().m_205070_(FluidTags.f_13132_)) {
            // Nothing follows this check, so there is no return; if no branch matched, the
            // callback stays unset and the original method runs.
            cir.setReturnValue(BlockPathTypes.LAVA);
        }
    }
}
