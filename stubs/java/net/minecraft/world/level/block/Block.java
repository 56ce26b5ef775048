// Stand-in for Minecraft's Block: collision, solid, its fluid (null for none) and tags.
package net.minecraft.world.level.block;

import java.util.Set;

public class Block {
    public final boolean collision;
    public final boolean solid;
    public final String fluid;
    public final Set<String> tags;

    public Block(boolean collision, boolean solid, String fluid, String... tags) {
        this.collision = collision;
        this.solid = solid;
        this.fluid = fluid;
        this.tags = Set.of(tags);
    }
}
