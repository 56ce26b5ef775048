// Stand-in for Minecraft's FluidState: a source of the named fluid, or no fluid (null).
package net.minecraft.world.level.material;

public record FluidState(String fluid) {

    public boolean m_76170_() {
        return fluid != null;
    }

    public boolean m_205070_(String tag) {
        return tag.equals(fluid);
    }
}
