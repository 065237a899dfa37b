/*
 * Builds the config screen as Mod Menu would, through the first "modmenu" entrypoint's factory,
 * and inspects the option tree it holds. option(name) finds an option by its shown name across
 * every category and group. Values requested on options stay pending, so the config object and the
 * file change only when screen.save() runs.
 */
package kr.elnevo.picohelper.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;

import java.awt.Color;
import java.io.IOException;
import java.util.List;

import kr.elnevo.picohelper.Game;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PicoHelperConfigScreenTest {
    private final class_437 parent = Game.screen("mods");
    private YACLScreen screen;

    @BeforeEach
    void openFromModMenu() throws IOException {
        Game.loadConfig(null);
        List<ModMenuApi> entrypoints = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
        // Index 0 is taken to be this mod's entrypoint; the cast is needed because the factory's
        // screen type is a wildcard.
        screen = (YACLScreen) entrypoints.get(0).getModConfigScreenFactory().create(parent);
    }

    @SuppressWarnings("unchecked")
    private <T> Option<T> option(String name) {
        // The cast is unchecked, so a wrong T fails only where the value is used. Options are
        // searched in category, then group order, and a name that is not found throws
        // NoSuchElementException.
        return (Option<T>) screen.config.categories.stream()
                .flatMap(category -> category.groups.stream())
                .flatMap(group -> group.options.stream())
                .filter(option -> option.name.getString().equals(name))
                .findFirst().orElseThrow();
    }

    @Test
    void categoriesAndGroupsComeInOrder() {
        assertEquals("PicoHelper Settings", screen.config.title.getString());
        assertSame(parent, screen.parent);
        assertEquals(List.of("HUD", "Optimization"),
                screen.config.categories.stream().map(category -> category.name.getString()).toList());
        // Groups are flattened across both categories in order, so a moved group changes this
        // list.
        assertEquals(List.of("Fall Warning", "Auto Reconnect", "Vote", "General", "Signs", "Item Frames"),
                screen.config.categories.stream().flatMap(category -> category.groups.stream())
                        .map(group -> group.name.getString()).toList());
    }

    @Test
    void savedChangesReachTheConfigAndTheFileWithRgbOnly() throws IOException {
        Option<Integer> height = option("Warning Height");
        Option<Color> color = option("Text Colour");
        height.requestSet(40);
        // The alpha 0x80 given here must not reach the file.
        color.requestSet(new Color(0x12, 0x34, 0x56, 0x80));
        assertFalse(((ColorControllerBuilder) color.controller).allowAlpha);
        // 16 is still the default height, since requestSet only stores a pending value.
        assertEquals(16, PicoHelperConfig.get().fallWarningHeight, "nothing is written before the save");

        screen.save();

        assertEquals(40, PicoHelperConfig.get().fallWarningHeight);
        JsonObject saved = Game.savedConfig();
        assertEquals(40, saved.get("fallWarningHeight").getAsInt());
        // Only the RGB part 0x123456 is saved; the alpha passed in is dropped.
        assertEquals(0x123456, saved.get("fallWarningColor").getAsInt());
    }

    @Test
    void slidersShowTheirFormattedValuesAndBlocksMapToSquaredDistances() {
        Option<Integer> attempts = option("Max Attempts");
        IntegerSliderControllerBuilder slider = (IntegerSliderControllerBuilder) attempts.controller;
        // The 0 to 30 range matches the clamping of autoReconnectMaxAttempts at load.
        assertEquals(List.of(0, 30, 1), List.of(slider.min, slider.max, slider.step));
        assertEquals("30 attempts", slider.formatValue().getString());
        // The label changes before any save, so the format reads the pending value, and 0 shows as
        // "Unlimited".
        attempts.requestSet(0);
        assertEquals("Unlimited", slider.formatValue().getString());
        assertEquals("60%", option("Background Opacity").controller.formatValue().getString());

        Option<Integer> signDistance = option("Sign Distance");
        assertEquals("32 blocks", signDistance.controller.formatValue().getString());
        // The slider counts blocks; 100 is beyond its top, so the saved squared distance is 64 ×
        // 64 = 4096.
        signDistance.requestSet(100);
        screen.save();
        assertEquals(64.0 * 64.0, PicoHelperConfig.get().renderDistanceSquared);
    }

    @Test
    void editButtonOpensThePositionEditorOverTheConfigScreen() {
        // The editor's close must lead back to this config screen, as the last assertion checks.
        Game.client().method_1507(screen);
        // The detour through Option<?> is needed because the Option<T> inferred here cannot be
        // cast straight to ButtonOption, a differently typed Option.
        ButtonOption edit = (ButtonOption) (Option<?>) option("Position");
        assertEquals("Edit", edit.text.getString());

        // press runs the button's action with this screen.
        edit.press(screen);

        FallWarningHudPositionScreen editor = (FallWarningHudPositionScreen) Game.client().field_1755;
        editor.method_25419();
        assertSame(screen, Game.client().field_1755);
    }
}
