package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

/** Stand-in for YACL's ColorControllerBuilder: keeps whether alpha may be picked. */
public class ColorControllerBuilder extends ControllerBuilder<Color> {
    public boolean allowAlpha;

    private ColorControllerBuilder(Option<Color> option) {
        super(option);
    }

    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder(option);
    }

    /**
     * Only stored; in YACL it lets the picker edit alpha.
     */
    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }
}
