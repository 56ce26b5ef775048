// Stand-in for Minecraft's ParticleTypes: the particles the mod sends, by name.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123760_ = "portal";
    public static final String f_123769_ = "splash";
}
