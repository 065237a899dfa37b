/*
 * Registers one client command, the literal in RECOMMEND_COMMAND. When copyUsername is set, it
 * first passes the string the code names username to the client's field_1774. It then posts
 * translated feedback and opens the vote page through BrowserCore.
 */
package kr.elnevo.picohelper.commands;

import kr.elnevo.picohelper.browser.BrowserCore;
import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public final class PicoHelperCommands {
    private static final String RECOMMEND_COMMAND = "추천";
    /**
     * Read once when this class initializes. Changing copyUsername in the config later does not
     * affect the command in the running game.
     */
    private static final boolean copyUsername = PicoHelperConfig.get().copyUsername;

    private PicoHelperCommands() {
    }

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal(RECOMMEND_COMMAND).executes(context -> {
                    if (copyUsername) {
                        context.getSource().sendFeedback(class_2561.method_43471("text.picohelper.copying_username"));
                        class_310 client = class_310.method_1551();
                        String username = client.method_1548().method_1676();
                        client.field_1774.method_1455(username);
                    }

                    context.getSource().sendFeedback(class_2561.method_43471("text.picohelper.opening_recommendation"));
                    BrowserCore.openRecommendationPage();
                    // Brigadier takes the returned int as the command result. A throw from
                    // BrowserCore.recommendationUrl leaves the method before this return.
                    return 1;
                }))
        );
    }
}
