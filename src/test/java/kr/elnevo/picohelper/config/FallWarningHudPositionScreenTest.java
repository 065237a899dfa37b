/*
 * Tests the editor that moves the fall warning preview by dragging, opened fresh over a parent
 * screen with default config before each test. A press must land inside the preview to grab it, a
 * drag moves it by the given deltas, and the release writes the position to the config file.
 * Closing writes the current config as well and leads back to the parent.
 */
package kr.elnevo.picohelper.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import kr.elnevo.picohelper.Game;

import net.minecraft.class_332;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FallWarningHudPositionScreenTest {
    private final class_437 parent = Game.screen("parent");
    private FallWarningHudPositionScreen screen;

    @BeforeEach
    void openEditor() throws IOException {
        Game.loadConfig(null);
        screen = new FallWarningHudPositionScreen(parent);
        Game.client().method_1507(screen);
    }

    @Test
    void draggingThePreviewMovesItAndTheReleaseSavesIt() throws IOException {
        // The 427-pixel width is what the edge clamp in dragPastTheScreenEdgeIsClamped is measured
        // against.
        class_332 context = new class_332(427, 240);
        // The text's left edge 186 is 170 plus the 5 + 8 + 3 pixels of padding, icon and gap
        // before it.
        screen.method_25394(context, 0, 0, 0.0F);
        // The preview sits at the default, centred position: x 170, y 58, 87 by 13.
        assertTrue(context.drawn.stream().anyMatch(drawn -> drawn.text() != null && drawn.text().equals("Fall danger") && drawn.x1() == 186));

        assertFalse(screen.method_25402(100, 100, 0), "a press outside the preview does not grab it");
        // (175, 60) lies inside the box 170 to 257 by 58 to 71; (100, 100) above does not.
        assertTrue(screen.method_25402(175, 60, 0));
        // The last two arguments move the box by 30 and 20, from (170, 58) to (200, 78), the
        // values saved below.
        assertTrue(screen.method_25403(205, 80, 0, 30, 20));
        assertTrue(screen.method_25406(205, 80, 0));

        assertEquals(200, Game.savedConfig().get("fallWarningHudX").getAsInt());
        assertEquals(78, Game.savedConfig().get("fallWarningHudY").getAsInt());
    }

    @Test
    void dragPastTheScreenEdgeIsClamped() throws IOException {
        screen.method_25402(175, 60, 0);
        // Moving by 825 and -110 would put the box at (995, -52); it is held at 427 - 87 = 340 and
        // 0.
        screen.method_25403(1000, -50, 0, 825, -110);
        screen.method_25406(1000, -50, 0);

        assertEquals(427 - 87, Game.savedConfig().get("fallWarningHudX").getAsInt());
        assertEquals(0, Game.savedConfig().get("fallWarningHudY").getAsInt());
    }

    @Test
    void closingSavesAndReturnsToTheParent() throws IOException {
        // The field is changed without a drag, so the saved 12 shows that closing writes the
        // config as it stands.
        PicoHelperConfig.get().fallWarningHudX = 12;
        screen.method_25419();

        assertEquals(12, Game.savedConfig().get("fallWarningHudX").getAsInt());
        assertSame(parent, Game.client().field_1755);
    }
}
