package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for YACL's BooleanControllerBuilder. */
public class BooleanControllerBuilder extends ControllerBuilder<Boolean> {
    public boolean coloured;

    private BooleanControllerBuilder(Option<Boolean> option) {
        super(option);
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder(option);
    }

    public BooleanControllerBuilder valueFormatter(Function<Boolean, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * Only stored: formatValue ignores it, whereas YACL colours the shown value.
     */
    public BooleanControllerBuilder coloured(boolean coloured) {
        this.coloured = coloured;
        return this;
    }
}
