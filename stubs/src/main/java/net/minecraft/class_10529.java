package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's AbstractSignBlockEntityRenderer: rendering records that the sign and then its text were drawn. */
public class class_10529 {
    public final List<String> drawn = new ArrayList<>();

    public void method_65820(class_2625 entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        drawn.add("sign");
        method_65828(entity.method_11016(), new class_8242(), matrices, vertexConsumers, light, 10, 90, true);
    }

    private void method_65828(class_2338 pos, class_8242 text, class_4587 matrices, class_4597 vertexConsumers, int light, int lineHeight, int lineWidth, boolean front) {
        drawn.add("text");
    }
}
