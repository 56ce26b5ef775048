/*
 * Checks that the mod starts and that its mixins reach their targets. It builds the mod class and
 * reads the id from its Forge Mod annotation. It then walks the declared methods of the five
 * recruit classes and, from every MixinMerged marker that Mixin leaves on a merged method,
 * collects the name of the mixin that merged it.
 */
package net.quatafen.nomorebadpathing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.talhanation.recruits.entities.AbstractRecruitEntity;
import com.talhanation.recruits.entities.ai.RecruitHoldPosGoal;
import com.talhanation.recruits.entities.ai.RecruitMoveToPosGoal;
import com.talhanation.recruits.entities.ai.navigation.RecruitsPathNodeEvaluator;
import com.talhanation.recruits.util.FormationUtils;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class ModLoadTest {

    @Test
    void modLoadsAndEveryMixinIsAppliedToItsTarget() {
        assertEquals("no_more_bad_pathing", new NoMoreBadPathing().getClass().getAnnotation(Mod.class).value());
        Set<String> applied = new HashSet<>();
        for (Class<?> target : List.of(AbstractRecruitEntity.class, FormationUtils.class, RecruitHoldPosGoal.class,
                RecruitMoveToPosGoal.class, RecruitsPathNodeEvaluator.class)) {
            for (Method method : target.getDeclaredMethods()) {
                // Names go into a set because one mixin may merge several methods into its target,
                // so the set holds one entry per applied mixin.
                if (method.isAnnotationPresent(MixinMerged.class)) applied.add(method.getAnnotation(MixinMerged.class).mixin());
            }
        }
        // Each of the six mixins has a single target, so all six are applied to theirs
        assertEquals(6, applied.size(), applied.toString());
    }
}
