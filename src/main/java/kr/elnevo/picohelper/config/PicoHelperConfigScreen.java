/*
 * Builds the mod's settings screen with YetAnotherConfigLib and binds each widget to a field or
 * accessor of the PicoHelperConfig instance returned by PicoHelperConfig.get(). The create method
 * puts together two categories, each made of option groups. The group builders hand off to small
 * factory helpers for toggles, integer sliders, a text field and a colour picker. Each binding
 * reads and writes that one config object in place, and the library calls PicoHelperConfig::save
 * when the user saves. The three private functional interfaces let the helpers accept lambdas or
 * method references, which are then adapted to the library's own callback types.
 */
package kr.elnevo.picohelper.config;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;

import java.awt.Color;

import kr.elnevo.picohelper.PicoHelper;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Static-only holder: the only entry point is create, and every other member is a private helper
 * or interface that create reaches.
 */
public final class PicoHelperConfigScreen {
    /**
     * The private constructor blocks instantiation, because the class keeps no state of its own.
     */
    private PicoHelperConfigScreen() {
    }

    /**
     * The config is fetched once, and every getter and setter lambda below captures that same
     * object, so all options edit one shared instance. The parent is passed to generateScreen so
     * the library knows which screen to return to when this one closes.
     */
    public static class_437 create(class_437 parent) {
        PicoHelperConfig config = PicoHelperConfig.get();

        // Categories are added in this order, so the HUD tab comes before the optimize tab. The
        // title key is built from MOD_ID, which means changing that constant also changes the
        // translation key that is looked up.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43471("screen." + PicoHelper.MOD_ID + ".config.title"))
                .save(PicoHelperConfig::save)
                .category(hudCategory(config))
                .category(optimizeCategory(config))
                .build()
                .generateScreen(parent);
    }

    /**
     * Groups the HUD-related settings (fall warning, auto reconnect and vote) in the order they
     * are added here.
     */
    private static ConfigCategory hudCategory(PicoHelperConfig config) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43471("category.picohelper.hud"))
                .tooltip(class_2561.method_43471("category.picohelper.hud.tooltip"))
                .group(fallWarningGroup(config))
                .group(autoReconnectGroup(config))
                .group(voteGroup(config))
                .build();
    }

    /**
     * Groups the rendering-optimization settings: a general toggle first, then per-sign and
     * per-item-frame settings.
     */
    private static ConfigCategory optimizeCategory(PicoHelperConfig config) {
        return ConfigCategory.createBuilder()
                .name(class_2561.method_43471("category.picohelper.optimize"))
                .tooltip(class_2561.method_43471("category.picohelper.optimize.tooltip"))
                .group(optimizeGeneralGroup(config))
                .group(optimizeSignGroup(config))
                .group(optimizeItemFrameGroup(config))
                .build();
    }

    /**
     * Besides the fall-warning settings, this group also holds the general enabled toggle bound to
     * config.enabled. Opacity and height sliders take their defaults and bounds from
     * PicoHelperConfig constants, and they show their values through translation keys with the
     * number as an argument. For example, a height of 5 is formatted with the blocks key and
     * argument 5. The position button stores nothing itself. Its action opens
     * FallWarningHudPositionScreen and passes the current config screen as that screen's parent.
     */
    private static OptionGroup fallWarningGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.fall_warning"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.fall_warning.description")))
                .option(booleanOption(
                        "option.picohelper.enabled",
                        "option.picohelper.enabled.description",
                        true,
                        () -> config.enabled,
                        value -> config.enabled = value
                ))
                .option(booleanOption(
                        "option.picohelper.fall_warning_enabled",
                        "option.picohelper.fall_warning_enabled.description",
                        true,
                        () -> config.fallWarningEnabled,
                        value -> config.fallWarningEnabled = value
                ))
                .option(booleanOption(
                        "option.picohelper.fall_warning_background",
                        "option.picohelper.fall_warning_background.description",
                        true,
                        () -> config.fallWarningBackground,
                        value -> config.fallWarningBackground = value
                ))
                .option(intSliderOption(
                        "option.picohelper.fall_warning_background_opacity",
                        "option.picohelper.fall_warning_background_opacity.description",
                        PicoHelperConfig.DEFAULT_FALL_WARNING_BACKGROUND_OPACITY,
                        PicoHelperConfig.FALL_WARNING_BACKGROUND_OPACITY_RANGE,
                        () -> config.fallWarningBackgroundOpacity,
                        value -> config.fallWarningBackgroundOpacity = value,
                        value -> class_2561.method_43469("option.picohelper.percent", value)
                ))
                .option(intSliderOption(
                        "option.picohelper.fall_warning_height",
                        "option.picohelper.fall_warning_height.description",
                        PicoHelperConfig.DEFAULT_FALL_WARNING_HEIGHT,
                        PicoHelperConfig.FALL_WARNING_HEIGHT_RANGE,
                        () -> config.fallWarningHeight,
                        value -> config.fallWarningHeight = value,
                        value -> class_2561.method_43469("option.picohelper.blocks", value)
                ))
                .option(colorOption(config))
                .option(ButtonOption.createBuilder()
                        .name(class_2561.method_43471("option.picohelper.fall_warning_position"))
                        .description(OptionDescription.of(class_2561.method_43471("option.picohelper.fall_warning_position.description")))
                        .text(class_2561.method_43471("option.picohelper.edit"))
                        .action((screen, option) -> class_310.method_1551().method_1507(new FallWarningHudPositionScreen(screen)))
                        .build())
                .build();
    }

    /**
     * The max-attempts formatter treats 0 specially: a value of 0 shows the unlimited key, while a
     * value of 3 shows the attempts key with argument 3. The server default "play.example" and the
     * other defaults given here are only applied when the user resets an option; the shown value
     * always comes from the getter.
     */
    private static OptionGroup autoReconnectGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.auto_reconnect"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.auto_reconnect.description")))
                .option(booleanOption(
                        "option.picohelper.auto_reconnect_enabled",
                        "option.picohelper.auto_reconnect_enabled.description",
                        true,
                        () -> config.autoReconnectEnabled,
                        value -> config.autoReconnectEnabled = value
                ))
                .option(stringOption(
                        "option.picohelper.auto_reconnect_server",
                        "option.picohelper.auto_reconnect_server.description",
                        "play.example",
                        () -> config.autoReconnectServer,
                        value -> config.autoReconnectServer = value
                ))
                .option(intSliderOption(
                        "option.picohelper.auto_reconnect_delay_seconds",
                        "option.picohelper.auto_reconnect_delay_seconds.description",
                        PicoHelperConfig.DEFAULT_AUTO_RECONNECT_DELAY_SECONDS,
                        PicoHelperConfig.AUTO_RECONNECT_DELAY_SECONDS_RANGE,
                        () -> config.autoReconnectDelaySeconds,
                        value -> config.autoReconnectDelaySeconds = value,
                        value -> class_2561.method_43469("option.picohelper.seconds", value)
                ))
                .option(intSliderOption(
                        "option.picohelper.auto_reconnect_max_attempts",
                        "option.picohelper.auto_reconnect_max_attempts.description",
                        PicoHelperConfig.DEFAULT_AUTO_RECONNECT_MAX_ATTEMPTS,
                        PicoHelperConfig.AUTO_RECONNECT_MAX_ATTEMPTS_RANGE,
                        () -> config.autoReconnectMaxAttempts,
                        value -> config.autoReconnectMaxAttempts = value,
                        value -> value == 0
                                ? class_2561.method_43471("option.picohelper.unlimited")
                                : class_2561.method_43469("option.picohelper.attempts", value)
                ))
                .build();
    }

    /**
     * Holds a single toggle bound to config.copyUsername.
     */
    private static OptionGroup voteGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.vote"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.vote.description")))
                .option(booleanOption(
                        "option.picohelper.copy_username",
                        "option.picohelper.copy_username.description",
                        true,
                        () -> config.copyUsername,
                        value -> config.copyUsername = value
                ))
                .build();
    }

    /**
     * Holds one toggle bound to config.optimizeEnabled, kept in its own group ahead of the sign
     * and item-frame groups.
     */
    private static OptionGroup optimizeGeneralGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.optimize"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.optimize.description")))
                .option(booleanOption(
                        "option.picohelper.optimize.enabled",
                        "option.picohelper.optimize.enabled.description",
                        true,
                        () -> config.optimizeEnabled,
                        value -> config.optimizeEnabled = value
                ))
                .build();
    }

    /**
     * The two distance sliders here bind through getter and setter methods on the config rather
     * than through direct field lambdas. Any extra handling inside those methods therefore applies
     * to edits made here. Both sliders share OPTIMIZE_RENDER_DISTANCE_RANGE, but each has its own
     * default constant.
     */
    private static OptionGroup optimizeSignGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.optimize_sign"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.optimize_sign.description")))
                .option(booleanOption(
                        "option.picohelper.optimize.sign.enabled",
                        "option.picohelper.optimize.sign.enabled.description",
                        true,
                        () -> config.optimizeSign,
                        value -> config.optimizeSign = value
                ))
                .option(intSliderOption(
                        "option.picohelper.optimize.sign.distance",
                        "option.picohelper.optimize.sign.distance.description",
                        PicoHelperConfig.DEFAULT_RENDER_DISTANCE_BLOCKS,
                        PicoHelperConfig.OPTIMIZE_RENDER_DISTANCE_RANGE,
                        config::getRenderDistanceBlocks,
                        config::setRenderDistanceBlocks,
                        value -> class_2561.method_43469("option.picohelper.blocks", value)
                ))
                .option(booleanOption(
                        "option.picohelper.optimize.sign_text.enabled",
                        "option.picohelper.optimize.sign_text.enabled.description",
                        true,
                        () -> config.optimizeSignText,
                        value -> config.optimizeSignText = value
                ))
                .option(intSliderOption(
                        "option.picohelper.optimize.sign_text.distance",
                        "option.picohelper.optimize.sign_text.distance.description",
                        PicoHelperConfig.DEFAULT_SIGN_TEXT_RENDER_DISTANCE_BLOCKS,
                        PicoHelperConfig.OPTIMIZE_RENDER_DISTANCE_RANGE,
                        config::getSignTextRenderDistanceBlocks,
                        config::setSignTextRenderDistanceBlocks,
                        value -> class_2561.method_43469("option.picohelper.blocks", value)
                ))
                .build();
    }

    /**
     * Follows the same pattern as the sign group: a toggle plus a distance slider bound through
     * config accessors and limited by the shared optimize range.
     */
    private static OptionGroup optimizeItemFrameGroup(PicoHelperConfig config) {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43471("group.picohelper.optimize_item_frame"))
                .description(OptionDescription.of(class_2561.method_43471("group.picohelper.optimize_item_frame.description")))
                .option(booleanOption(
                        "option.picohelper.optimize.item_frame.enabled",
                        "option.picohelper.optimize.item_frame.enabled.description",
                        true,
                        () -> config.optimizeItemFrame,
                        value -> config.optimizeItemFrame = value
                ))
                .option(intSliderOption(
                        "option.picohelper.optimize.item_frame.distance",
                        "option.picohelper.optimize.item_frame.distance.description",
                        PicoHelperConfig.DEFAULT_ITEM_FRAME_RENDER_DISTANCE_BLOCKS,
                        PicoHelperConfig.OPTIMIZE_RENDER_DISTANCE_RANGE,
                        config::getItemFrameRenderDistanceBlocks,
                        config::setItemFrameRenderDistanceBlocks,
                        value -> class_2561.method_43469("option.picohelper.blocks", value)
                ))
                .build();
    }

    /**
     * The getter::get and setter::set method references adapt the private interfaces to the
     * library's binding callbacks. defaultValue is what a reset restores. The formatter swaps the
     * library's own labels for the mod's on and off translation keys, and coloured(true) asks the
     * controller to tint that label.
     */
    private static Option<Boolean> booleanOption(
            String nameKey,
            String descriptionKey,
            boolean defaultValue,
            ValueGetter<Boolean> getter,
            ValueSetter<Boolean> setter
    ) {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43471(nameKey))
                .description(OptionDescription.of(class_2561.method_43471(descriptionKey)))
                .binding(defaultValue, getter::get, setter::set)
                .controller(option -> BooleanControllerBuilder.create(option)
                        .valueFormatter(value -> value
                                ? class_2561.method_43471("option.picohelper.on")
                                : class_2561.method_43471("option.picohelper.off"))
                        .coloured(true))
                .build();
    }

    /**
     * The slider is limited to range.min() through range.max() with a step of 1, so every whole
     * number in the range can be chosen. Any bound checking comes from the slider here, not from
     * the setter. The caller's formatter decides the label, for example a percent, blocks, seconds
     * or the zero-means-unlimited case.
     */
    private static Option<Integer> intSliderOption(
            String nameKey,
            String descriptionKey,
            int defaultValue,
            ConfigRange range,
            ValueGetter<Integer> getter,
            ValueSetter<Integer> setter,
            ValueFormatter<Integer> formatter
    ) {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43471(nameKey))
                .description(OptionDescription.of(class_2561.method_43471(descriptionKey)))
                .binding(defaultValue, getter::get, setter::set)
                .controller(option -> IntegerSliderControllerBuilder.create(option)
                        .range(range.min(), range.max())
                        .step(1)
                        .valueFormatter(formatter::format))
                .build();
    }

    /**
     * Uses the library's plain string controller with no validation here, so whatever text the
     * user enters is passed unchanged to the setter.
     */
    private static Option<String> stringOption(
            String nameKey,
            String descriptionKey,
            String defaultValue,
            ValueGetter<String> getter,
            ValueSetter<String> setter
    ) {
        return Option.<String>createBuilder()
                .name(class_2561.method_43471(nameKey))
                .description(OptionDescription.of(class_2561.method_43471(descriptionKey)))
                .binding(defaultValue, getter::get, setter::set)
                .controller(StringControllerBuilder::create)
                .build();
    }

    /**
     * The config stores the colour as an int, so the getter wraps it in a new Color on each read.
     * Color.getRGB() returns ARGB with the alpha in the top 8 bits, and the mask keeps only the
     * RGB bits. For example, opaque red gives 0xFFFF0000 from getRGB and is stored as 0xFF0000.
     * new Color(int) treats the value as opaque, which matches allowAlpha(false) hiding alpha
     * editing in the picker.
     */
    private static Option<Color> colorOption(PicoHelperConfig config) {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43471("option.picohelper.fall_warning_color"))
                .description(OptionDescription.of(class_2561.method_43471("option.picohelper.fall_warning_color.description")))
                .binding(new Color(PicoHelperConfig.DEFAULT_FALL_WARNING_COLOR), () -> new Color(config.fallWarningColor), value -> config.fallWarningColor = value.getRGB() & 0xFFFFFF)
                .controller(option -> ColorControllerBuilder.create(option)
                        .allowAlpha(false))
                .build();
    }

    /**
     * Supplies the current value for a binding; helpers accept it in place of a library type so
     * call sites can pass either a lambda or a method reference.
     */
    @FunctionalInterface
    private interface ValueGetter<T> {
        /**
         * Called by the library whenever it needs the option's current value.
         */
        T get();
    }

    /**
     * Receives the value chosen in the widget and writes it back into the config object.
     */
    @FunctionalInterface
    private interface ValueSetter<T> {
        /**
         * Called by the library when the user applies or resets an option, with the new value.
         */
        void set(T value);
    }

    @FunctionalInterface
    private interface ValueFormatter<T> {
        /**
         * Returns the label for one value, usually a translatable text built from a key plus that
         * value as an argument.
         */
        class_2561 format(T value);
    }
}
