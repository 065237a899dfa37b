package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/** Stand-in for YACL's ConfigCategory and its builder: a name, a tooltip and its groups in order. */
public final class ConfigCategory {
    public class_2561 name;
    public class_2561 tooltip;
    public final List<OptionGroup> groups = new ArrayList<>();

    public static ConfigCategory createBuilder() {
        return new ConfigCategory();
    }

    public ConfigCategory name(class_2561 name) {
        this.name = name;
        return this;
    }

    public ConfigCategory tooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ConfigCategory group(OptionGroup group) {
        groups.add(group);
        return this;
    }

    public ConfigCategory build() {
        return this;
    }
}
