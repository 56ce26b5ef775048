/*
 * Tests where the mod puts recruits: the standing spot FormationUtils picks, the spot a move order
 * is changed to, and how the hold and move goals recalculate paths, add Speed and teleport a stuck
 * recruit. Each goal's tick method is run directly, and a new path appearing in the shared
 * navigation marks each recalculation.
 */
package net.quatafen.nomorebadpathing;

import static org.junit.jupiter.api.Assertions.*;

import com.talhanation.recruits.entities.ai.RecruitHoldPosGoal;
import com.talhanation.recruits.entities.ai.RecruitMoveToPosGoal;
import com.talhanation.recruits.util.FormationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class StandingSpotTest extends RecruitWorld {
    private final PathNavigation navigation = recruit.m_21573_();

    @Test
    void formationSpotIsNearestWithSolidDryGround() {
        assertEquals(new BlockPos(0, 1, 0), FormationUtils.getPositionOrSurface(level, new BlockPos(0, 5, 0)));
        // Turns the floor at x -8 to 0 into lava over stone at y -1, leaving dry stone only from x
        // 1 eastward.
        for (int i = 0; i < 9 * 17; i++) {
            set(i % 9 - 8, 0, i / 9 - 8, LAVA);
            set(i % 9 - 8, -1, i / 9 - 8, STONE);
        }
        assertEquals(new BlockPos(1, 1, 0), FormationUtils.getPositionOrSurface(level, new BlockPos(0, 1, 0)));
        // An empty level has no ground, so the position comes back unchanged.
        assertEquals(new BlockPos(0, 5, 0), FormationUtils.getPositionOrSurface(new ServerLevel(), new BlockPos(0, 5, 0)), "none near");
    }

    private void tick(Runnable goalTick, int ticks) {
        for (int i = 0; i < ticks; i++) goalTick.run();
    }

    // Ticks the goal until it sends the recruit on a new path
    private int ticksToRecalculate(Runnable goalTick) {
        navigation.path = null;
        int ticks = 0;
        while (navigation.path == null && ticks < 100) {
            goalTick.run();
            ticks++;
        }
        // Returns 100 if no path appeared within the cap.
        return ticks;
    }

    @Test
    void holdPositionRunsRecalculatesAndTeleportsWhenStuck() {
        RecruitHoldPosGoal goal = new RecruitHoldPosGoal(recruit);
        goal.m_8037_();
        assertTrue(recruit.effects.isEmpty() && navigation.path == null, "no hold position");
        recruit.setHoldPos(new Vec3(2.5, 1, 0.5));
        tick(goal::m_8037_, 200);
        assertTrue(recruit.m_20185_() == 0.5 && recruit.effects.isEmpty(), "2 blocks away: no teleport, no speed");
        // The first call waits out what is left of the running interval, so the second call
        // measures a whole one.
        ticksToRecalculate(goal::m_8037_);
        assertEquals(5, ticksToRecalculate(goal::m_8037_));
        recruit.setHoldPos(new Vec3(0.5, 1, 0.7));
        ticksToRecalculate(goal::m_8037_);
        assertEquals(20, ticksToRecalculate(goal::m_8037_), "within a quarter block");
        recruit.setHoldPos(new Vec3(12.5, 1, 0.5));
        // At 12 blocks away, 140 ticks bring Speed II for 40 ticks, and the teleport to 12.5 waits
        // for the next tick.
        tick(goal::m_8037_, 140);
        assertEquals("MobEffectInstance[effect=speed, duration=40, amplifier=1, ambient=false, visible=false]", recruit.effects.get(0).toString());
        assertEquals(0.5, recruit.m_20185_());
        goal.m_8037_();
        assertEquals(12.5, recruit.m_20185_());
    }

    private BlockPos moveOrder(int y) {
        recruit.setMovePos(new BlockPos(3, y, 3));
        new RecruitMoveToPosGoal(recruit).m_8056_();
        return recruit.getMovePos();
    }

    @Test
    void moveOrderGoesToAStandingSpot() {
        // Targets inside the floor (y 0) or in the air (y 10, 20) all move to (3, 1, 3), the air
        // block on top of the floor.
        assertEquals(new BlockPos(3, 1, 3), moveOrder(0));
        assertEquals(new BlockPos(3, 1, 3), moveOrder(10));
        assertEquals(new BlockPos(3, 1, 3), moveOrder(20));
        // A stone column from y 1 to 9 makes the order's spot the top of the column, (3, 10, 3).
        for (int y = 1; y <= 9; y++) set(3, y, 3, STONE);
        assertEquals(new BlockPos(3, 10, 3), moveOrder(1));
    }

    @Test
    void moveOrderRunsRecalculatesAndTeleportsWhenStuck() {
        RecruitMoveToPosGoal goal = new RecruitMoveToPosGoal(recruit);
        recruit.setMovePos(new BlockPos(11, 1, 0));
        goal.m_8037_();
        assertEquals(1, recruit.effects.get(0).amplifier(), "over 10 blocks: Speed II");
        assertEquals(5, ticksToRecalculate(goal::m_8037_), "while stuck");
        recruit.m_6021_(1.5, 1, 0.5);
        // After the recruit has moved a block, the very next tick recalculates.
        assertEquals(1, ticksToRecalculate(goal::m_8037_), "at once after a move");
        tick(goal::m_8037_, 140);
        assertEquals(1.5, recruit.m_20185_());
        goal.m_8037_();
        assertEquals(11.5, recruit.m_20185_(), "teleported to the target's centre");
    }
}
