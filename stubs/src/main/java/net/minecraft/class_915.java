package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's ItemFrameEntityRenderer: rendering only records the frame that was drawn. */
public class class_915 {
    public final List<class_10040> drawn = new ArrayList<>();

    public void method_3994(class_10040 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        drawn.add(state);
    }
}
