package net.minecraft;

/** Stand-in for the game's InGameHud: the vanilla HUD is not rebuilt, so it draws nothing of its own. */
public class class_329 {
    public void method_1753(class_332 context, class_9779 tickCounter) {
    }
}
