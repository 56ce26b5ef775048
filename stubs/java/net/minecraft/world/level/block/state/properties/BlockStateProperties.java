// Stand-in for Minecraft's BlockStateProperties: the block property the mod reads and sets, by name.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final String f_61446_ = "open";
}
