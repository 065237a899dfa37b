package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for the game's ClientWorld: a bottom Y and the blocks that have a collision shape. */
public class class_638 {
    private final int bottomY;
    private final Set<List<Integer>> solidBlocks = new HashSet<>();

    public class_638(int bottomY) {
        this.bottomY = bottomY;
    }

    public void setSolid(int x, int y, int z) {
        solidBlocks.add(List.of(x, y, z));
    }

    public int method_31607() {
        return bottomY;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(solidBlocks.contains(List.of(pos.method_10263(), pos.method_10264(), pos.method_10260())));
    }
}
