package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for YACL's controller builders: keeps the option and the formatter of its shown value. */
public abstract class ControllerBuilder<T> {
    protected final Option<T> option;
    protected Function<T, class_2561> formatter = value -> class_2561.method_43470(String.valueOf(value));

    protected ControllerBuilder(Option<T> option) {
        this.option = option;
    }

    /** The text shown for the option's pending value. */
    public class_2561 formatValue() {
        return formatter.apply(option.pendingValue());
    }
}
