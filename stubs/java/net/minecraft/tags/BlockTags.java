// Stand-in for Minecraft's BlockTags: the block tags the mod checks, by name.
package net.minecraft.tags;

public class BlockTags {
    public static final String f_13036_ = "trapdoors";
    public static final String f_13082_ = "climbable";
    public static final String f_13076_ = "fire";
    public static final String f_13087_ = "campfires";
    public static final String f_13035_ = "leaves";
}
