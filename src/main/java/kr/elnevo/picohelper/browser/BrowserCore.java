/*
 * Builds the vote page address from the configured mine list ID and has the class_156 helper open
 * it. An invalid ID stops the call before anything opens.
 */
package kr.elnevo.picohelper.browser;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_156;

public final class BrowserCore {
    private static final String MINELIST_VOTE_URL_PREFIX = "https://minelist.kr/servers/";
    private static final String MINELIST_VOTE_URL_SUFFIX = "/votes/new";

    private BrowserCore() {
    }

    public static void openRecommendationPage() {
        class_156.method_668().method_670(recommendationUrl());
    }

    public static String recommendationUrl() {
        String mineListId = PicoHelperConfig.getMineListId();
        // An empty ID, or one containing a space, throws IllegalArgumentException. For ID abc the
        // result is the prefix, then abc, then /votes/new.
        if (mineListId.isEmpty() || mineListId.contains(" ")) {
            throw new IllegalArgumentException("Invalid mine list ID: " + mineListId);
        }

        return MINELIST_VOTE_URL_PREFIX + mineListId + MINELIST_VOTE_URL_SUFFIX;
    }
}
