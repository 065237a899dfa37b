/*
 * Plugs into Mod Menu by handing it PicoHelperConfigScreen::create as the factory for the mod's
 * config screen.
 */
package kr.elnevo.picohelper.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import kr.elnevo.picohelper.config.PicoHelperConfigScreen;

public final class PicoHelperModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return PicoHelperConfigScreen::create;
    }
}
