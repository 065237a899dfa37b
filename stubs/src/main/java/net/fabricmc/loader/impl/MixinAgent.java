package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader's mixin start: a Java agent that applies the mixin configs named in
 * fabric.mod.json with the real Mixin library. A mixin that fails to apply is printed and stops
 * the JVM, as it stops the game.
 */
public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        MixinBootstrap.init();
        for (JsonObject mod : FabricLoader.getInstance().getMods()) {
            JsonArray configs = mod.getAsJsonArray("mixins");
            for (JsonElement config : configs == null ? new JsonArray() : configs) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable failure) {
                    // The JVM drops what a ClassFileTransformer throws, so the failure is printed here,
                    // on the process's own standard error, which a test runner does not buffer.
                    failure.printStackTrace(new PrintStream(new FileOutputStream(FileDescriptor.err), true));
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
