// Stand-in for Minecraft's Creeper: a mob with a swell direction (above 0 while it swells).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    public int swellDir = -1;

    public Creeper(Level level) {
        super(level);
    }

    public int m_32310_() {
        return swellDir;
    }
}
