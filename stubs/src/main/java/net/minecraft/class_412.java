package net.minecraft;

/**
 * Stand-in for the game's ConnectScreen: a game's server is not rebuilt, so no connection is made.
 * It keeps the address it was asked to connect to and is shown as the current screen.
 */
public class class_412 extends class_437 {
    public final class_639 address;
    public final class_642 info;

    private class_412(class_639 address, class_642 info) {
        super(class_2561.method_43470("Connecting to the server..."));
        this.address = address;
        this.info = info;
    }

    public static void method_36877(class_437 parent, class_310 client, class_639 address, class_642 info, boolean quickPlay, class_9112 cookieStorage) {
        client.method_1507(new class_412(address, info));
    }
}
