/*
 * Renders the in-game HUD with the player standing over the single solid block at (0, 63, 0) and
 * checks the draw calls recorded on a 427 by 240 context. With defaults the warning shows only
 * when the player is at least fallWarningHeight (16) above y 63. Its 87 by 13 box is centred at x
 * 170, y 58, and every draw position below is measured from that corner.
 */
package kr.elnevo.picohelper.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import kr.elnevo.picohelper.Game;
import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FallWarningHudTest {
    private final class_310 client = Game.client();
    private PicoHelperConfig config;

    @BeforeEach
    void groundAtY63() throws IOException {
        config = Game.loadConfig(null);
        // Each test gets a new world with only this block solid.
        client.field_1687 = new class_638(-64);
        client.field_1687.setSolid(0, 63, 0);
    }

    /** Renders the HUD through the woven InGameHud with the player at the given Y above (0, 63, 0). */
    private List<class_332.Drawn> hudAt(double y) {
        // x and z 0.5 put the player over the block's column.
        client.field_1724 = new class_746(0.5, y, 0.5);
        class_332 context = new class_332(427, 240);
        new class_329().method_1753(context, null);
        return context.drawn;
    }

    @Test
    void warningIsDrawnCentredAtTheDefaultPositionWhenHighAboveGround() {
        List<class_332.Drawn> drawn = hudAt(83.0);

        // "Fall danger" is 66 wide: the box is 5+8+3+66+5 = 87 by 13, centred at (427-87)/2 = 170, y 58.
        assertEquals(new class_332.Drawn("fill", 172, 58, 255, 71, 0x99000000, null), drawn.get(0));
        // The icon fill starts 5 pixels in from the box at 170 and is 8 wide: 175 to 183. The
        // background fill's alpha 0x99 is 60% of 255, which is 153.
        assertEquals(new class_332.Drawn("fill", 175, 60, 183, 68, 0xFFE33434, null), drawn.get(3));
        // The text starts at 170 + 5 + 8 + 3 = 186 and ends 66 later at 252.
        assertEquals(new class_332.Drawn("text", 186, 60, 252, 69, 0xFFFF5555, "Fall danger"), drawn.get(drawn.size() - 1));
    }

    @Test
    void warningUsesTheSavedPositionAndOpacity() {
        config.fallWarningHudX = 10;
        config.fallWarningHudY = 30;
        config.fallWarningBackgroundOpacity = 50;
        config.fallWarningColor = 0x123456;

        List<class_332.Drawn> drawn = hudAt(83.0);

        // 50% of 255 is 127.5, which comes out as 0x80.
        assertEquals(0x80000000, drawn.get(0).color());
        // With the box at (10, 30), the text sits at 10 + 16 = 26 and 30 + 2 = 32, and the colour
        // gains full alpha.
        assertEquals(new class_332.Drawn("text", 26, 32, 92, 41, 0xFF123456, "Fall danger"), drawn.get(drawn.size() - 1));
    }

    @Test
    void nothingIsDrawnBelowTheThresholdWithoutGroundOrWhenTurnedOff() {
        // 79 - 63 = 16, the default height, so 78.9 falls 0.1 short and 68 is far below.
        assertEquals(7, hudAt(79.0).size(), "exactly fallWarningHeight above the ground warns");
        assertTrue(hudAt(78.9).isEmpty());
        assertTrue(hudAt(68.0).isEmpty());

        config.fallWarningBackground = false;
        // Seven draws drop to four, so the background takes three.
        assertEquals(4, hudAt(83.0).size(), "icon fill, border, glyph and text only");

        config.fallWarningEnabled = false;
        assertTrue(hudAt(83.0).isEmpty());
        config.fallWarningEnabled = true;
        config.enabled = false;
        assertTrue(hudAt(83.0).isEmpty());
        config.enabled = true;

        // A fresh world with no solid block leaves nothing to measure against.
        client.field_1687 = new class_638(-64);
        assertTrue(hudAt(83.0).isEmpty(), "no ground down to the world's bottom");
    }
}
