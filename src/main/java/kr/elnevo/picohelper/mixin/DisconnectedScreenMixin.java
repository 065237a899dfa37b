/*
 * Adds a reconnect-now button to the disconnected screen when the reconnect manager allows it, and
 * hands that button to the manager's scheduler.
 */
package kr.elnevo.picohelper.mixin;

import kr.elnevo.picohelper.reconnect.AutoReconnectManager;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_8667;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_419.class)
public abstract class DisconnectedScreenMixin extends class_437 {
    @Shadow @Final
    private class_8667 field_44552;

    @Unique
    private class_4185 picohelper$reconnectButton;

    protected DisconnectedScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void picohelper$addReconnectButton(CallbackInfo ci) {
        // When the manager refuses, the screen is left exactly as built.
        if (!AutoReconnectManager.canReconnect()) return;

        picohelper$reconnectButton = class_4185.method_46430(
                class_2561.method_43471("option.picohelper.auto_reconnect_now"),
                button -> AutoReconnectManager.reconnect(this)
        ).method_46437(200, 20).method_46431();

        // The button joins the shadowed layout and is registered with the screen so it draws and
        // takes clicks. Only after that is the layout refreshed, so the new button is included
        // when positions are computed.
        field_44552.method_52736(picohelper$reconnectButton);
        this.method_37063(picohelper$reconnectButton);
        field_44552.method_48222();

        // Scheduling comes last, so the manager receives a button that is already placed on the
        // screen.
        AutoReconnectManager.schedule(this, picohelper$reconnectButton);
    }
}
