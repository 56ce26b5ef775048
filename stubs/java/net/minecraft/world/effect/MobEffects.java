// Stand-in for Minecraft's MobEffects: the effect the mod gives, by name.
package net.minecraft.world.effect;

public class MobEffects {
    public static final String f_19596_ = "speed";
}
