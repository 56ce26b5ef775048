// Stand-in for Minecraft's FluidTags: the fluid tag the mod checks, by name.
package net.minecraft.tags;

public class FluidTags {
    public static final String f_13132_ = "lava";
}
