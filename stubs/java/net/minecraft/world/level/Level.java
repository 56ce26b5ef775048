// Stand-in for Minecraft's Level: a world of blocks (absent = air) and entities, without audio.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    private static final BlockState AIR = new BlockState(Blocks.AIR);

    public final boolean f_46443_;
    public final List<Mob> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    /**
     * Only removes the map entry and ignores the drop flag and entity, unlike Minecraft, which can
     * drop items.
     */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Mob entity) {
        return blocks.remove(pos) != null;
    }

    /**
     * Empty body: plays nothing.
     */
    public void m_5594_(Mob player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Fixed limits here and below, where Minecraft reads them from the dimension type.
     */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public <T extends Mob> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public <T extends Mob> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Mob entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
