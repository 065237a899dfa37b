package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2561;

/**
 * Stand-in for YACL's Option and its builder: keeps the name, description, binding and controller.
 * A value requested on it stays pending until the screen saves.
 */
public class Option<T> {
    public class_2561 name;
    public OptionDescription description;
    public T defaultValue;
    public Supplier<T> getter;
    public Consumer<T> setter;
    public ControllerBuilder<T> controller;
    private T pendingValue;
    private boolean changed;

    public static <T> Option<T> createBuilder() {
        return new Option<>();
    }

    public Option<T> name(class_2561 name) {
        this.name = name;
        return this;
    }

    public Option<T> description(OptionDescription description) {
        this.description = description;
        return this;
    }

    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
        // The builder itself is kept as the controller; YACL builds a Controller from it instead.
        this.controller = controller.apply(this);
        return this;
    }

    public Option<T> build() {
        return this;
    }

    public void requestSet(T value) {
        pendingValue = value;
        changed = true;
    }

    public T pendingValue() {
        return changed ? pendingValue : getter.get();
    }

    /** Writes a pending value through the binding's setter. */
    public void applyValue() {
        if (changed) {
            setter.accept(pendingValue);
            changed = false;
        }
    }
}
