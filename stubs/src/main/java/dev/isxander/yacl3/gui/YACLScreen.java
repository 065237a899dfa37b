package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.class_437;

/** Stand-in for YACL's config screen: saving applies every pending option value, then runs the save callback. */
public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;
    public final class_437 parent;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        super(config.title);
        this.config = config;
        this.parent = parent;
    }

    public void save() {
        for (ConfigCategory category : config.categories) {
            for (OptionGroup group : category.groups) {
                group.options.forEach(Option::applyValue);
            }
        }
        config.saveFunction.run();
    }
}
