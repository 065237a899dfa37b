package net.minecraft;

/** Stand-in for the game's Util: the browser is not rebuilt, so opening a URL prints it. */
public final class class_156 {
    private class_156() {
    }

    public static OperatingSystem method_668() {
        return OperatingSystem.CURRENT;
    }

    public enum OperatingSystem {
        CURRENT;

        public void method_670(String url) {
            System.out.println("Opening " + url);
        }
    }
}
