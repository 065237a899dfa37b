package net.minecraft;

import org.joml.Quaternionf;

/** Stand-in for the game's Camera: a position and a rotation that the caller sets. */
public class class_4184 {
    public class_243 pos = new class_243(0.0, 0.0, 0.0);
    public final Quaternionf rotation = new Quaternionf();

    public class_243 method_19326() {
        return pos;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
