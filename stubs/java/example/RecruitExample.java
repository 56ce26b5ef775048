// The host's part: starts the mod as Forge does and ticks a recruit on a move order in a small world.
package example;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.ai.RecruitMoveToPosGoal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.common.Mod;

public class RecruitExample {

    public static void main(String[] args) throws Exception {
        Class<?> mod = Class.forName("net.quatafen.nomorebadpathing.NoMoreBadPathing");
        mod.getDeclaredConstructor().newInstance();
        System.out.println("Loaded mod " + mod.getAnnotation(Mod.class).value());

        ServerLevel level = new ServerLevel();
        BlockState stone = new BlockState(new Block(true, true, null));
        for (int i = 0; i < 17 * 17; i++) level.m_46597_(new BlockPos(i % 17 - 8, 0, i / 17 - 8), stone);
        level.m_46597_(new BlockPos(0, 1, 6), stone);
        BlockPos trapdoor = new BlockPos(0, 2, 0);
        level.m_46597_(trapdoor, new BlockState(new Block(true, false, null, BlockTags.f_13036_)).m_61124_("open", false));
        AbstractRecruitEntity recruit = new AbstractRecruitEntity(level);
        recruit.m_6021_(0.5, 1, 0.5);
        Creeper creeper = new Creeper(level);
        creeper.m_6021_(-2.5, 1, 0.5);
        RecruitMoveToPosGoal goal = new RecruitMoveToPosGoal(recruit);
        System.out.println("A recruit at (0.5, 1, 0.5) under a closed trapdoor at (0, 2, 0), a creeper 3 blocks west");

        String last = "";
        for (int tick = 0; tick < 30; tick++) {
            if (tick == 3) {
                recruit.setMovePos(new BlockPos(0, 1, 6));
                goal.m_8056_();
                System.out.println("tick 3: move order to (0, 1, 6), a stone block; move position now " + recruit.getMovePos());
            }
            creeper.swellDir = tick < 14 ? -1 : 1;
            recruit.m_8119_();
            recruit.m_8107_();
            if (tick >= 3) goal.m_8037_();
            String line = "trapdoor open: " + level.m_8055_(trapdoor).m_61143_("open") + (tick < 14 ? "" : ", creeper swelling")
                    + (tick < 3 ? "" : ", heading to " + recruit.m_21573_().path.m_77401_() + " at speed " + recruit.m_21573_().speed);
            if (!line.equals(last)) System.out.println("tick " + tick + ": " + line);
            last = line;
        }
    }
}
