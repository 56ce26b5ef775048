// The host's part, as the game would run it: starts the mod as Forge does, builds a small world and ticks a recruit on a move order.
package example;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.ai.RecruitMoveToPosGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.fml.common.Mod;

public class RecruitExample {

    public static void main(String[] args) throws Exception {
        Class<?> mod = Class.forName("net.quatafen.nomorebadpathing.NoMoreBadPathing");
        mod.getDeclaredConstructor().newInstance();
        System.out.println("Loaded mod " + mod.getAnnotation(Mod.class).value());

        ServerLevel level = new ServerLevel();
        BlockState stone = new BlockState(new Block(true, true, null));
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.m_46597_(new BlockPos(x, 0, z), stone);
            }
        }
        BlockPos trapdoor = new BlockPos(0, 2, 0);
        level.m_46597_(trapdoor, new BlockState(new Block(true, false, null, BlockTags.f_13036_)).m_61124_(BlockStateProperties.f_61446_, false));
        level.m_46597_(new BlockPos(0, 1, 6), stone);

        AbstractRecruitEntity recruit = new AbstractRecruitEntity(level);
        recruit.m_6021_(0.5, 1, 0.5);
        Creeper creeper = new Creeper(level);
        creeper.m_6021_(-2.5, 1, 0.5);
        RecruitMoveToPosGoal goal = new RecruitMoveToPosGoal(recruit);

        System.out.println("A recruit at (0.5, 1, 0.5) under a closed trapdoor at " + trapdoor + ", a creeper 3 blocks west of it");
        String last = "";
        for (int tick = 0; tick < 30; tick++) {
            if (tick == 3) {
                recruit.setMovePos(new BlockPos(0, 1, 6));
                goal.m_8056_();
                System.out.println("tick 3: move order to (0, 1, 6), inside a block; move position now " + recruit.getMovePos());
            }
            if (tick == 14) creeper.swellDir = 1;
            recruit.m_8119_();
            recruit.m_8107_();
            if (tick >= 3) goal.m_8037_();
            Path path = recruit.m_21573_().m_26570_();
            String line = "at " + recruit.m_20182_()
                    + (path == null ? "" : ", heading to " + path.m_77401_() + " at speed " + recruit.m_21573_().speed)
                    + ", trapdoor above open: " + level.m_8055_(trapdoor).m_61143_(BlockStateProperties.f_61446_)
                    + (creeper.swellDir > 0 ? ", creeper swelling" : "");
            if (!line.equals(last)) System.out.println("tick " + tick + ": " + line);
            last = line;
        }
    }
}
