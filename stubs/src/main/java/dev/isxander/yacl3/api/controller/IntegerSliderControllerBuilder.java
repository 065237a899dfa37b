package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.class_2561;

/** Stand-in for YACL's IntegerSliderControllerBuilder: keeps its range and step. */
public class IntegerSliderControllerBuilder extends ControllerBuilder<Integer> {
    public int min;
    public int max;
    public int step;

    private IntegerSliderControllerBuilder(Option<Integer> option) {
        super(option);
    }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder(option);
    }

    /**
     * Only stored: unlike YACL's slider, nothing clamps values to this range or step.
     */
    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    public IntegerSliderControllerBuilder valueFormatter(Function<Integer, class_2561> formatter) {
        this.formatter = formatter;
        return this;
    }
}
