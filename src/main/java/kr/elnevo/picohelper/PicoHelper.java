/*
 * Client entry point that Fabric runs once at startup. It loads or creates the settings file, then
 * registers auto-reconnect and the client command.
 */
package kr.elnevo.picohelper;

import java.util.Locale;

import kr.elnevo.picohelper.commands.PicoHelperCommands;
import kr.elnevo.picohelper.config.PicoHelperConfig;
import kr.elnevo.picohelper.reconnect.AutoReconnectManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PicoHelper implements ClientModInitializer {
    public static final String MOD_ID = PicoHelper.class.getSimpleName().toLowerCase(Locale.ROOT);

    @Override
    public void onInitializeClient() {
        // Loading comes first so the shared instance is read or created before the registrations
        // run.
        PicoHelperConfig.load();
        AutoReconnectManager.register();
        PicoHelperCommands.register();
    }
}
