package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/** Stand-in for YACL's StringControllerBuilder. */
public class StringControllerBuilder extends ControllerBuilder<String> {
    private StringControllerBuilder(Option<String> option) {
        super(option);
    }

    public static StringControllerBuilder create(Option<String> option) {
        return new StringControllerBuilder(option);
    }
}
