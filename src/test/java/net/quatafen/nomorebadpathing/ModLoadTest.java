package net.quatafen.nomorebadpathing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Map;

import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class ModLoadTest {

    @Test
    void modLoadsAndEveryMixinIsApplied() throws Exception {
        Class<?> mod = Class.forName("net.quatafen.nomorebadpathing.NoMoreBadPathing");
        mod.getDeclaredConstructor().newInstance();
        assertEquals("no_more_bad_pathing", mod.getAnnotation(Mod.class).value());

        String recruits = "com.talhanation.recruits.";
        Map<String, String> targets = Map.of(
                "AbstractRecruitEntityMixin", recruits + "entities.AbstractRecruitEntity",
                "FormationUtilsMixin", recruits + "util.FormationUtils",
                "RecruitHoldPosGoalMixin", recruits + "entities.ai.RecruitHoldPosGoal",
                "RecruitMoveToPosGoalMixin", recruits + "entities.ai.RecruitMoveToPosGoal",
                "RecruitsBlockPathTypeMixin", recruits + "entities.ai.navigation.RecruitsPathNodeEvaluator",
                "RecruitsPathNodeEvaluatorMixin", recruits + "entities.ai.navigation.RecruitsPathNodeEvaluator");
        targets.forEach((mixin, target) -> {
            try {
                String name = "net.quatafen.nomorebadpathing.mixin." + mixin;
                assertTrue(Arrays.stream(Class.forName(target).getDeclaredMethods()).anyMatch(m ->
                        m.isAnnotationPresent(MixinMerged.class) && m.getAnnotation(MixinMerged.class).mixin().equals(name)), mixin);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        });
    }
}
