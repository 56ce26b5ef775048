// Stand-in for Minecraft's Blocks: the blocks the mod and the world name.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false, false, null);
    public static final Block f_50033_ = new Block(false, false, null);
}
