package net.minecraft;

/** Stand-in for the game's DisconnectedScreen: its init puts a button back to the parent screen in its layout. */
public class class_419 extends class_437 {
    private final class_437 parent;
    private final class_2561 reason;
    private final class_8667 field_44552 = new class_8667();

    public class_419(class_437 parent, class_2561 title, class_2561 reason) {
        super(title);
        this.parent = parent;
        this.reason = reason;
    }

    @Override
    protected void method_25426() {
        class_4185 back = class_4185.method_46430(class_2561.method_43470("Back"), button -> field_22787.method_1507(parent)).method_46431();
        field_44552.method_52736(back);
        method_37063(back);
        field_44552.method_48222();
    }

    /**
     * Only the title and reason are drawn here, not the back button, whereas the game's screen
     * also draws its widgets.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 60, 0xAAAAAA);
        context.method_27534(field_22793, reason, field_22789 / 2, 80, 0xFFFFFF);
    }
}
