/*
 * Runs single ticks of one recruit and checks what the mod adds: fleeing a swelling creeper,
 * opening closed trapdoors, clearing leaves ahead, climbing ladders and waiting behind another
 * recruit at a step. Helpers set one case up, tick, and return the path, velocity or stop state to
 * assert on. The last test repeats two checks on a client-side level.
 */
package net.quatafen.nomorebadpathing;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

import org.junit.jupiter.api.Test;

class RecruitTickTest extends RecruitWorld {

    private Path tick() {
        recruit.f_19797_ = 0;
        recruit.m_8119_();
        return recruit.m_21573_().path;
    }

    private Path fleeFrom(double creeperX, int swellDir) {
        Creeper creeper = new Creeper(level);
        creeper.m_6021_(creeperX, 1, 0.5);
        creeper.swellDir = swellDir;
        return tick();
    }

    @Test
    void fleesASwellingCreeperWithin6Blocks() {
        assertNull(fleeFrom(3.5, 0));
        assertNull(fleeFrom(7.5, 1));
        // Swelling and 3 blocks east, the creeper sends the recruit to (-8, 1, 0), the floor's
        // west edge, at speed 1.5.
        assertEquals("(-8, 1, 0)", fleeFrom(3.5, 1).m_77401_().toString());
        assertEquals(1.5, recruit.m_21573_().speed);
    }

    @Test
    void opensClosedTrapdoorsFromFeetTo2Above() {
        for (int y = 1; y <= 4; y++) level.m_46597_(new BlockPos(0, y, 0), trapdoor(false));
        tick();
        // The recruit's feet are at y 1, so the trapdoors at y 1 to 3 open and the one at y 4
        // stays closed.
        for (int y = 1; y <= 4; y++) assertEquals(y <= 3, level.m_8055_(new BlockPos(0, y, 0)).m_61143_("open"));
    }

    @Test
    void breaksLeavesAndCobwebsAheadWhileNavigating() {
        Block leaves = new Block(true, true, null, BlockTags.f_13035_);
        set(0, 2, 2, leaves);
        tick();
        assertFalse(level.m_8055_(new BlockPos(0, 2, 2)).m_60795_(), "not navigating");
        // Navigating toward (0.5, 1, 8.5) puts (0, 2, 2) on the way, one block above the feet;
        // leaves and f_50033_ are removed there, and stone stays.
        recruit.m_21573_().m_26519_(0.5, 1, 8.5, 1.0);
        for (Block block : List.of(leaves, Blocks.f_50033_, STONE)) {
            set(0, 2, 2, block);
            tick();
            assertEquals(block != STONE, level.m_8055_(new BlockPos(0, 2, 2)).m_60795_());
        }
    }

    private String climb(int nextX, int nextY, int nextNodeIndex) {
        recruit.m_20334_(0, 0, 0);
        recruit.m_21573_().path = new Path(List.of(new Node(nextX, nextY, 0)));
        recruit.m_21573_().path.nextNodeIndex = nextNodeIndex;
        recruit.m_8119_();
        return recruit.m_20184_().toString();
    }

    @Test
    void climbsLaddersTowardsTheNextNode() {
        set(0, 1, 0, LADDER);
        recruit.m_6021_(0.3, 1, 0.5);
        // The horizontal push fits 0.2 times the gap to the node's centre: (0.5 - 0.3) * 0.2 =
        // 0.04, and (2.5 - 0.3) * 0.2 = 0.44 for (2, 1, 0). The vertical step is 0.15 up or down.
        assertEquals("(0.04, 0.15, 0.00)", climb(0, 2, 0));
        assertEquals("(0.04, -0.15, 0.00)", climb(0, 0, 0));
        assertEquals("(0.44, 0.00, 0.00)", climb(2, 1, 0));
        // An index of 1 on a one-node path means the path is finished, so no push is given.
        assertEquals("(0.00, 0.00, 0.00)", climb(0, 2, 1), "finished path");
        recruit.m_6021_(0.3, 2, 0.5);
        assertEquals("(0.00, 0.00, 0.00)", climb(0, 3, 0), "not on a ladder");
    }

    // The recruit at (0.5, 1, 0.5) heads for (0, nextY, 2); another stands at (x, y, z)
    private boolean stops(int nextY, double x, double y, double z) {
        recruit(x, y, z);
        recruit.m_21573_().path = new Path(List.of(new Node(0, nextY, 2)));
        recruit.m_7910_(1.0f);
        recruit.m_21570_(1.0f);
        recruit.m_20334_(0, 0, 0.1);
        recruit.m_8107_();
        // Dropping entity 1 and moving the recruit back to (0.5, 1, 0.5) undoes the setup for the
        // next call.
        level.entities.remove(1);
        recruit.m_6021_(0.5, 1, 0.5);
        // Stopped means zza, xxa, speed and the z velocity are all zero.
        return recruit.zza == 0 && recruit.xxa == 0 && recruit.speed == 0 && recruit.m_20184_().f_82481_ == 0;
    }

    @Test
    void queuesBehindAnotherRecruitAtChokePoints() {
        assertTrue(stops(2, 0.5, 1, 1.5));
        assertFalse(stops(2, 0.5, 1, -0.5), "behind it");
        assertFalse(stops(2, 0.5, 0.7, 1.5), "lower");
        assertFalse(stops(2, 2.0, 1, 1.6), "beside");
        assertFalse(stops(1, 0.5, 1, 1.5), "no choke point");
        set(0, 1, 2, new StairBlock());
        assertTrue(stops(1, 0.5, 1, 1.5), "heading into stairs");
    }

    @Test
    void doesNothingOnClientSide() {
        level = new Level(true);
        recruit = recruit(0.5, 1, 0.5);
        level.m_46597_(new BlockPos(0, 1, 0), trapdoor(false));
        tick();
        assertFalse(level.m_8055_(new BlockPos(0, 1, 0)).m_61143_("open"));
        assertFalse(stops(2, 0.5, 1, 1.5));
    }
}
