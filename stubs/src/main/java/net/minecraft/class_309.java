package net.minecraft;

/** Stand-in for the game's Keyboard: the clipboard keeps what is set. */
public class class_309 {
    public String clipboard = "";

    public void method_1455(String text) {
        clipboard = text;
    }
}
