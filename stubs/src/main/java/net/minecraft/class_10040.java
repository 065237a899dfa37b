package net.minecraft;

/** Stand-in for the game's item-frame render state: the frame's position and its squared distance to the camera. */
public class class_10040 {
    public double field_53325;
    public double field_53326;
    public double field_53327;
    public double field_53332;
}
