/*
 * Decides on each call whether the fall warning should show, and builds its data. It checks the
 * config switches and the client's player and world. It then scans straight down for the first
 * block with a collision shape and compares the player's height above it with the configured
 * threshold. It returns a state holding the block position, the drop and a translatable message,
 * or null; nothing is cached between calls.
 */
package kr.elnevo.picohelper.hud;

import kr.elnevo.picohelper.config.PicoHelperConfig;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

/** 현재 게임 상태에서 실제로 렌더링할 낙하 경고 데이터를 계산한다. */
public final class FallWarningState {
    private final class_2338 topBlockPos;
    private final int heightDifference;
    private final class_2561 message;

    private FallWarningState(class_2338 topBlockPos, int heightDifference, class_2561 message) {
        this.topBlockPos = topBlockPos;
        this.heightDifference = heightDifference;
        this.message = message;
    }

    public static FallWarningState current() {
        PicoHelperConfig config = PicoHelperConfig.get();
        if (!config.enabled || !config.fallWarningEnabled) {
            return null;
        }

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        if (player == null || world == null) {
            return null;
        }

        class_2338 playerPos = player.method_24515();
        int topY = findGroundY(world, playerPos);
        if (topY == Integer.MIN_VALUE) {
            return null;
        }

        // The drop is measured from the block's own Y, not its top face, so a player at Y 70.5
        // over a block at 60 gives floor(10.5) = 10.
        int heightDifference = (int) Math.floor(player.method_23318() - topY);
        // A drop exactly equal to the threshold still warns.
        if (heightDifference < config.fallWarningHeight) {
            return null;
        }

        class_2338 topBlockPos = new class_2338(
                playerPos.method_10263(),
                topY,
                playerPos.method_10260()
        );
        class_2561 message = class_2561.method_43471("hud.picohelper.fall_warning");
        return new FallWarningState(topBlockPos, heightDifference, message);
    }

    public class_2338 topBlockPos() {
        return topBlockPos;
    }

    public int heightDifference() {
        return heightDifference;
    }

    public class_2561 message() {
        return message;
    }

    /**
     * Returns the highest Y below the player's feet whose block has a non-empty collision shape,
     * so blocks without collision are passed over. Returns Integer.MIN_VALUE when the column is
     * empty all the way to the world's bottom.
     */
    private static int findGroundY(class_638 world, class_2338 playerPos) {
        class_2338.class_2339 mutable = new class_2338.class_2339(
                playerPos.method_10263(),
                playerPos.method_10264() - 1,
                playerPos.method_10260()
        );

        for (int y = playerPos.method_10264() - 1; y >= world.method_31607(); y--) {
            mutable.method_33098(y);
            if (!world.method_8320(mutable).method_26220(world, mutable).method_1110()) {
                return y;
            }
        }

        return Integer.MIN_VALUE;
    }
}
