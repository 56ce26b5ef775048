/*
 * Mixin hooks two RecruitsPathNodeEvaluator methods at their return and rewrites their results.
 * After getNode builds a node, its f_77281_ value is lowered in three steps. First it is clamped
 * to what f_77313_.m_21439_ gives for the node's f_77282_ type. Then it is reduced or zeroed over
 * a StairBlock, and finally zeroed where the node or the block beneath it carries
 * BlockTags.f_13082_. After getNeighbors, when the start position carries that tag, the positions
 * directly above and below are appended through m_5676_ and the larger count is returned.
 */
package net.quatafen.nomorebadpathing.mixin;

import com.talhanation.recruits.entities.ai.navigation.RecruitsPathNodeEvaluator;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecruitsPathNodeEvaluator.class)
public abstract class RecruitsPathNodeEvaluatorMixin extends NodeEvaluator {

    /**
     * Shadowed with remap = false so the mixin binds to the target's own field by its unmapped
     * name; of the three, only y is read, in the stair step.
     */
    @Shadow(remap = false)
    private int x;

    @Shadow(remap = false)
    private int y;

    @Shadow(remap = false)
    private int z;

    @Inject(method = "getNode(III)Lnet/minecraft/world/level/pathfinder/Node;",
            at = @At("RETURN"),
            cancellable = true)
    private void adjustNodeCost(int nodeX, int nodeY, int nodeZ, CallbackInfoReturnable<Node> cir) {
        Node node = cir.getReturnValue();

        // Leaves the node untouched when either evaluator field is unset, since both are
        // dereferenced below.
        if (node == null || f_77313_ == null || f_77312_ == null) return;

        BlockPos nodePos = new BlockPos(nodeX, nodeY, nodeZ);
        BlockState stateBelow = f_77312_.m_8055_(nodePos.m_7495_());

        // Never let walkable or open nodes cost more than the mob's default malus for that type
        if (node.f_77282_ == BlockPathTypes.WALKABLE || node.f_77282_ == BlockPathTypes.OPEN) {
            float defaultMalus = f_77313_.m_21439_(node.f_77282_);
            if (node.f_77281_ > defaultMalus) {
                node.f_77281_ = defaultMalus;
            }
        }

        // Make stairs cheaper, and free when there is a height difference to overcome
        if (stateBelow.m_60734_() instanceof StairBlock) {
            // Uses the evaluator's y field rather than nodeY; e.g. y 70 against 67 gives 3, which
            // zeroes the value, while a difference of 1 subtracts 1, so 2.5 becomes 1.5 and 0.4
            // floors at 0.
            int targetDiff = Math.abs(this.y - f_77313_.m_146904_());

            if (targetDiff >= 2) {
                node.f_77281_ = 0.0f;
            } else {
                node.f_77281_ = Math.max(0.0f, node.f_77281_ - 1.0f);
            }
        }

        BlockState currentStateAt = f_77312_.m_8055_(nodePos);
        // Runs last, so a tagged block at or under the node overrides both earlier adjustments
        // with zero.
        if (currentStateAt.m_204336_(BlockTags.f_13082_) || stateBelow.m_204336_(BlockTags.f_13082_)) {
            node.f_77281_ = 0.0f;
        }
    }

    @Inject(method = "getNeighbors([Lnet/minecraft/world/level/pathfinder/Node;Lnet/minecraft/world/level/pathfinder/Node;)I",
            at = @At("RETURN"),
            cancellable = true)
    private void injectLadderNeighbors(Node[] nodes, Node fromNode, CallbackInfoReturnable<Integer> cir) {
        // The original method's count; extra neighbours are written into nodes starting at this
        // index.
        int nodeCount = cir.getReturnValue();
        if (f_77313_ == null || f_77312_ == null) return;

        BlockPos currentPos = new BlockPos(fromNode.f_77271_, fromNode.f_77272_, fromNode.f_77273_);
        BlockState currentState = f_77312_.m_8055_(currentPos);

        // On a climbable block, add the nodes directly above and below as extra neighbours
        if (currentState.m_204336_(BlockTags.f_13082_)) {

            BlockPos upPos = currentPos.m_7494_();
            // The upward step is accepted into another tagged block or where m_60795_() holds; the
            // downward step requires the tag.
            if (f_77312_.m_8055_(upPos).m_204336_(BlockTags.f_13082_) || f_77312_.m_8055_(upPos).m_60795_()) {
                Node upNode = this.m_5676_(upPos.m_123341_(), upPos.m_123342_(), upPos.m_123343_());
                // Nodes with f_77279_ set are skipped; accepted ones have their type forced to
                // OPEN.
                if (upNode != null && !upNode.f_77279_) {
                    upNode.f_77282_ = BlockPathTypes.OPEN;
                    nodes[nodeCount++] = upNode;
                }
            }

            BlockPos downPos = currentPos.m_7495_();
            if (f_77312_.m_8055_(downPos).m_204336_(BlockTags.f_13082_)) {
                Node downNode = this.m_5676_(downPos.m_123341_(), downPos.m_123342_(), downPos.m_123343_());
                if (downNode != null && !downNode.f_77279_) {
                    downNode.f_77282_ = BlockPathTypes.OPEN;
                    nodes[nodeCount++] = downNode;
                }
            }
        }

        // Replaces the returned count so the caller sees up to two extra neighbours.
        cir.setReturnValue(nodeCount);
    }
}
