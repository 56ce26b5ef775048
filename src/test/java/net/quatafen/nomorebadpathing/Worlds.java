package net.quatafen.nomorebadpathing;

import com.talhanation.recruits.entities.AbstractRecruitEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

// Blocks and worlds for the tests
class Worlds {
    static final Block STONE = new Block(true, true, null);
    static final Block LADDER = new Block(true, false, null, BlockTags.f_13082_);
    static final Block LAVA = new Block(false, false, FluidTags.f_13132_);
    static final Block TRAPDOOR = new Block(true, false, null, BlockTags.f_13036_);

    static BlockState trapdoor(boolean open) {
        return new BlockState(TRAPDOOR).m_61124_(BlockStateProperties.f_61446_, open);
    }

    static void set(Level level, int x, int y, int z, Block block) {
        level.m_46597_(new BlockPos(x, y, z), new BlockState(block));
    }

    // A stone floor at y = 0, from -8 to 8 on x and z
    static ServerLevel floor() {
        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                set(level, x, 0, z, STONE);
            }
        }
        return level;
    }

    static AbstractRecruitEntity recruit(Level level, double x, double y, double z) {
        AbstractRecruitEntity recruit = new AbstractRecruitEntity(level);
        recruit.m_6021_(x, y, z);
        return recruit;
    }
}
