/*
 * Tests the mod's node evaluation on the shared stone-floor world through one prepared
 * RecruitsPathNodeEvaluator. The tests cover the path type a node reads for a block, its cost
 * against the recruit's malus and the evaluator's target, and the neighbours listed around a
 * ladder column. The evaluator keeps one node per position, so values written into a node are seen
 * by later lookups.
 */
package net.quatafen.nomorebadpathing;

import static org.junit.jupiter.api.Assertions.*;

import com.talhanation.recruits.entities.ai.navigation.RecruitsPathNodeEvaluator;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;

import org.junit.jupiter.api.Test;

class PathFinderTest extends RecruitWorld {
    private final RecruitsPathNodeEvaluator evaluator = new RecruitsPathNodeEvaluator();

    PathFinderTest() {
        // prepare hands over the world and the recruit, which node lookups read blocks and malus
        // from.
        evaluator.prepare(level, recruit);
    }

    @Test
    void nodesCarryTheModsBlockPathTypes() {
        Map<BlockState, BlockPathTypes> types = Map.of(
                new BlockState(new StairBlock()), BlockPathTypes.WALKABLE,
                new BlockState(new SlabBlock()), BlockPathTypes.WALKABLE,
                trapdoor(true), BlockPathTypes.OPEN,
                trapdoor(false), BlockPathTypes.WALKABLE,
                new BlockState(LADDER), BlockPathTypes.WALKABLE,
                new BlockState(new Block(false, false, null, BlockTags.f_13076_)), BlockPathTypes.DAMAGE_FIRE,
                new BlockState(LAVA), BlockPathTypes.LAVA,
                new BlockState(STONE), BlockPathTypes.BLOCKED);
        // Each state replaces the last one in the same spot, and the same cached node comes back
        // each time.
        types.forEach((state, type) -> {
            level.m_46597_(new BlockPos(0, 1, 0), state);
            assertEquals(type, evaluator.m_5676_(0, 1, 0).f_77282_);
        });
    }

    @Test
    void nodeCostsCappedAndLowerOnStairsAndLadders() {
        recruit.m_21441_(BlockPathTypes.OPEN, 3.0f);
        // A cost of 5 written into the cached node is read back as 3, the OPEN malus set just
        // before.
        evaluator.m_5676_(0, 1, 0).f_77281_ = 5.0f;
        assertEquals(3.0f, evaluator.m_5676_(0, 1, 0).f_77281_, "capped at the mob's malus");
        set(1, 0, 0, new StairBlock());
        assertEquals(2.0f, evaluator.m_5676_(1, 1, 0).f_77281_, "over stairs");
        // Target (1, 3, 0) is two blocks above this node, which drops its cost from 2 to 0.
        evaluator.setTarget(1, 3, 0);
        assertEquals(0.0f, evaluator.m_5676_(1, 1, 0).f_77281_, "over stairs, target 2 above");
        set(2, 0, 0, LADDER);
        set(3, 1, 0, LADDER);
        recruit.m_21441_(BlockPathTypes.WALKABLE, 3.0f);
        assertEquals(0.0f, evaluator.m_5676_(2, 1, 0).f_77281_, "over a ladder");
        assertEquals(0.0f, evaluator.m_5676_(3, 1, 0).f_77281_, "in a ladder");
    }

    private Node[] neighbours(int x, int y, int z) {
        Node[] nodes = new Node[32];
        // m_6065_ fills the array from index 0 and returns the count, and copyOf trims the 32
        // slots to it.
        return Arrays.copyOf(nodes, evaluator.m_6065_(nodes, evaluator.m_5676_(x, y, z)));
    }

    @Test
    void laddersAddTheNodesAboveAndBelow() {
        for (int y = 1; y <= 3; y++) set(0, y, 0, LADDER);
        Node[] nodes = neighbours(0, 2, 0);
        assertEquals("[(1, 2, 0), (-1, 2, 0), (0, 2, 1), (0, 2, -1), (0, 3, 0), (0, 1, 0)]", Arrays.toString(nodes));
        assertTrue(nodes[4].f_77282_ == BlockPathTypes.OPEN && nodes[5].f_77282_ == BlockPathTypes.OPEN);
        assertEquals(4, neighbours(0, 4, 0).length, "not in a ladder");
        assertEquals("(0, 2, 0)", neighbours(0, 1, 0)[4].toString(), "stone below");
        set(0, 4, 0, STONE);
        // Stone over (0, 3, 0) and the node under it flagged through f_77279_ leave only the four
        // horizontal neighbours.
        evaluator.m_5676_(0, 2, 0).f_77279_ = true;
        assertEquals(4, neighbours(0, 3, 0).length, "stone above, closed below");
    }
}
