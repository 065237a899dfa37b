package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.function.BiConsumer;

import net.minecraft.class_2561;

/** Stand-in for YACL's ButtonOption and its builder: a button text and an action run with the screen when pressed. */
public class ButtonOption extends Option<BiConsumer<YACLScreen, ButtonOption>> {
    public class_2561 text;

    public static ButtonOption createBuilder() {
        return new ButtonOption();
    }

    @Override
    public ButtonOption name(class_2561 name) {
        super.name(name);
        return this;
    }

    @Override
    public ButtonOption description(OptionDescription description) {
        super.description(description);
        return this;
    }

    public ButtonOption text(class_2561 text) {
        this.text = text;
        return this;
    }

    public ButtonOption action(BiConsumer<YACLScreen, ButtonOption> action) {
        binding(action, () -> action, ignored -> { });
        return this;
    }

    @Override
    public ButtonOption build() {
        return this;
    }

    public void press(YACLScreen screen) {
        getter.get().accept(screen, this);
    }
}
