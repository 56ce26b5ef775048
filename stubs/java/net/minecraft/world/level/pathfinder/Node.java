// Stand-in for Minecraft's path Node: a block position with its path type, cost and closed flag.
package net.minecraft.world.level.pathfinder;

public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;
    public float f_77281_;
    public BlockPathTypes f_77282_ = BlockPathTypes.BLOCKED;
    public boolean f_77279_;

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }

    @Override
    public String toString() {
        return "(" + f_77271_ + ", " + f_77272_ + ", " + f_77273_ + ")";
    }
}
