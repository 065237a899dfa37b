package net.minecraft;

/** Stand-in for the game's TextRenderer: every character is 6 pixels wide and the font is 9 high. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return text.getString().length() * 6;
    }
}
