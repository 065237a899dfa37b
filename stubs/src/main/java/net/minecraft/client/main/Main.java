package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_309;
import net.minecraft.class_310;

/**
 * Stand-in for the game's start: creates the client, runs the mods' client entrypoints, registers
 * the client commands, then reads chat lines from standard input and runs those starting with /.
 */
public final class Main {
    private Main() {
    }

    public static CommandDispatcher<FabricClientCommandSource> start(String username) {
        new class_310(username);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(listener -> listener.register(dispatcher, null));
        return dispatcher;
    }

    /**
     * Unlike the game's main, which parses many launch options and runs the game window, this one
     * reads only --username, then runs each standard-input line beginning with / as a client
     * command, printing feedback, errors and any clipboard change.
     */
    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        String username = "Player";
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--username")) {
                username = args[i + 1];
            }
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = start(username);
        FabricClientCommandSource source = message -> out.println(message.getString());
        class_309 keyboard = class_310.method_1551().field_1774;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.startsWith("/")) {
                continue;
            }
            String clipboard = keyboard.clipboard;
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (RuntimeException e) {
                out.println("Error: " + e.getMessage());
            }
            if (!keyboard.clipboard.equals(clipboard)) {
                out.println("Clipboard: " + keyboard.clipboard);
            }
        }
    }
}
