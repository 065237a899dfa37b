package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for YACL's YetAnotherConfigLib and its builder: keeps the title, save callback and categories in order. */
public final class YetAnotherConfigLib {
    public class_2561 title;
    public Runnable saveFunction;
    public final List<ConfigCategory> categories = new ArrayList<>();

    public static YetAnotherConfigLib createBuilder() {
        return new YetAnotherConfigLib();
    }

    public YetAnotherConfigLib title(class_2561 title) {
        this.title = title;
        return this;
    }

    public YetAnotherConfigLib save(Runnable saveFunction) {
        this.saveFunction = saveFunction;
        return this;
    }

    public YetAnotherConfigLib category(ConfigCategory category) {
        categories.add(category);
        return this;
    }

    /**
     * build returns this same object, whereas YACL's builder makes a separate YetAnotherConfigLib.
     */
    public YetAnotherConfigLib build() {
        return this;
    }

    public YACLScreen generateScreen(class_437 parent) {
        return new YACLScreen(this, parent);
    }
}
