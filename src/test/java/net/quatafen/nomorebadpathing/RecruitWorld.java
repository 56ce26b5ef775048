/*
 * Shared fixture for the test classes, with each test instance getting its own level, recruit and
 * floor, plus helpers that place blocks and trapdoor states.
 */
package net.quatafen.nomorebadpathing;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// A stone floor at y = 0 from -8 to 8 on x and z, a recruit on it at (0.5, 1, 0.5), and the blocks the tests place
abstract class RecruitWorld {
    static final Block STONE = new Block(true, true, null);
    static final Block LADDER = new Block(true, false, null, BlockTags.f_13082_);
    static final Block LAVA = new Block(false, false, FluidTags.f_13132_);

    Level level = new ServerLevel();
    /**
     * Field initializers run before the constructor body, so the recruit is made before the floor
     * is laid.
     */
    AbstractRecruitEntity recruit = recruit(0.5, 1, 0.5);

    RecruitWorld() {
        // i runs over 17 × 17 cells, with i % 17 - 8 giving x and i / 17 - 8 giving z, so i = 0 is
        // (-8, 0, -8) and i = 288 is (8, 0, 8).
        for (int i = 0; i < 17 * 17; i++) set(i % 17 - 8, 0, i / 17 - 8, STONE);
    }

    static BlockState trapdoor(boolean open) {
        return new BlockState(new Block(true, false, null, BlockTags.f_13036_)).m_61124_("open", open);
    }

    void set(int x, int y, int z, Block block) {
        level.m_46597_(new BlockPos(x, y, z), new BlockState(block));
    }

    AbstractRecruitEntity recruit(double x, double y, double z) {
        AbstractRecruitEntity recruit = new AbstractRecruitEntity(level);
        recruit.m_6021_(x, y, z);
        return recruit;
    }
}
