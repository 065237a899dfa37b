package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's DirectionalLayoutWidget: stacks its buttons from the top. */
public class class_8667 {
    public final List<class_4185> widgets = new ArrayList<>();

    public <T extends class_4185> T method_52736(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void method_48222() {
        int y = 0;
        for (class_4185 widget : widgets) {
            widget.y = y;
            y += widget.height + 4;
        }
    }
}
