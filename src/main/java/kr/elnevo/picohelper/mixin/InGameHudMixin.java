/*
 * Hooks the in-game HUD render so the fall-warning renderer runs on every HUD render.
 */
package kr.elnevo.picohelper.mixin;

import kr.elnevo.picohelper.hud.FallWarningHudRenderer;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
    /**
     * Injecting at TAIL makes the warning paint over everything else the HUD drew.
     */
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void picohelper$renderFallWarning(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        FallWarningHudRenderer.render(context);
    }
}
