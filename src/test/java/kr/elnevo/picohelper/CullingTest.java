/*
 * Checks that signs and item frames are skipped by distance and by where the camera faces, reading
 * what each renderer added to its drawn list. Before each test the config file is deleted and
 * reloaded to defaults, and the shared camera is put back at the block centre with no rotation,
 * because tests turn it. Later steps change fields on the loaded config object and expect the next
 * render to follow them without a reload.
 */
package kr.elnevo.picohelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_10040;
import net.minecraft.class_10529;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2625;
import net.minecraft.class_4184;
import net.minecraft.class_915;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The camera stands at the origin looking along -Z; signs and frames sit at block centres on the Z axis. */
class CullingTest {
    /**
     * Taken once per test instance; its position and rotation are reset before every test because
     * itemFramesAreCulledByTheirOwnDistanceAndView turns it.
     */
    private final class_4184 camera = Game.client().field_1773.method_19418();
    private PicoHelperConfig config;

    @BeforeEach
    void cameraAtOriginLookingNorth() throws IOException {
        config = Game.loadConfig(null);
        camera.pos = new class_243(0.5, 0.5, 0.5);
        camera.rotation.identity();
    }

    private static List<String> sign(int x, int z) {
        class_10529 renderer = new class_10529();
        // The sign sits at y 0 so it shares the camera's height; the list shows "sign" for the
        // body and "text" for its text, in draw order.
        renderer.method_65820(new class_2625(new class_2338(x, 0, z)), 0.0F, null, null, 0, 0);
        return renderer.drawn;
    }

    private static boolean frame(int x, int z) {
        class_10040 state = new class_10040();
        state.field_53325 = x + 0.5;
        state.field_53326 = 0.5;
        state.field_53327 = z + 0.5;
        // Squared distance from the camera at (0.5, 0.5, 0.5) to the frame at (x+0.5, 0.5, z+0.5),
        // so the halves cancel: frame(0, -30) gives 900. The casts keep large coordinates from
        // overflowing int.
        state.field_53332 = (double) x * x + (double) z * z;
        class_915 renderer = new class_915();
        renderer.method_3994(state, null, null, 0);
        return !renderer.drawn.isEmpty();
    }

    @Test
    void signsAreCulledByDistanceAndViewAndTheirTextByItsOwnDistance() {
        // With defaults the text stops somewhere between 10 and 20 blocks, and the sign itself
        // between 20 and 40.
        assertEquals(List.of("sign", "text"), sign(0, -10));
        assertEquals(List.of("sign"), sign(0, -20));
        assertEquals(List.of(), sign(0, -40));
        assertEquals(List.of(), sign(0, 10));
        assertEquals(List.of(), sign(10, 0), "90 degrees off the view is below the threshold");
        assertEquals(List.of("sign", "text"), sign(0, 0), "the camera standing at the sign");

        // With the text switch off, text follows the sign, so both draw again at 20.
        config.optimizeSignText = false;
        assertEquals(List.of("sign", "text"), sign(0, -20));
        config.optimizeSignText = true;
        // With the sign switch off, a sign at 40 draws, yet its text is still cut by the text
        // distance.
        config.optimizeSign = false;
        assertEquals(List.of("sign"), sign(0, -40), "text keeps its own switch and distance");
        // 50 blocks is 2500 squared, and with the sign switch off nothing is culled by view, so a
        // sign behind the camera at 10 shows both.
        config.signTextRenderDistanceSquared = 50.0 * 50.0;
        assertEquals(List.of("sign", "text"), sign(0, 10));

        // The master switch overrides the rest, even a 1-block text distance.
        config.optimizeEnabled = false;
        config.signTextRenderDistanceSquared = 1.0;
        assertEquals(List.of("sign", "text"), sign(0, -40));
    }

    @Test
    void itemFramesAreCulledByTheirOwnDistanceAndView() {
        assertTrue(frame(0, -10));
        // Frames keep their own default limit, between 30 and 40 blocks.
        assertTrue(frame(0, -30));
        assertFalse(frame(0, -40));
        assertFalse(frame(0, 10));
        assertTrue(frame(0, 0));
        camera.rotation.rotateY((float) Math.PI);
        assertTrue(frame(0, 10), "the camera turned around");

        // 20 blocks is 400 squared, below the 900 of a frame at 30; the camera still faces +Z, so
        // only distance rejects it.
        config.itemFrameRenderDistanceSquared = 20.0 * 20.0;
        assertFalse(frame(0, 30));
        config.optimizeItemFrame = false;
        assertTrue(frame(0, 30));
    }
}
