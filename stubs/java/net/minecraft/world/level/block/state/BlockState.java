// Stand-in for Minecraft's BlockState: a block with its boolean properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<String, Boolean> values;

    public BlockState(Block block) {
        this(block, Map.of());
    }

    private BlockState(Block block, Map<String, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.collision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public boolean m_204336_(String tag) {
        return block.tags.contains(tag);
    }

    /**
     * A property never set throws NullPointerException on unboxing here, where Minecraft throws
     * IllegalArgumentException.
     */
    public boolean m_61143_(String property) {
        return values.get(property);
    }

    /**
     * Accepts any property name, where Minecraft rejects one the block lacks.
     */
    public BlockState m_61124_(String property, boolean value) {
        Map<String, Boolean> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public FluidState m_60819_() {
        return new FluidState(block.fluid);
    }

    public boolean m_280296_() {
        return block.solid;
    }

    public boolean m_278721_() {
        return block.fluid != null;
    }
}
