package net.minecraft;

/** Stand-in for the game's ButtonWidget: a message, a size, a position and a press action; nothing is drawn. */
public class class_4185 {
    public int y;
    public int width = 150;
    public int height = 20;
    private class_2561 message;
    private final PressAction onPress;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(new class_4185(message, onPress));
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface PressAction {
        void onPress(class_4185 button);
    }

    public record Builder(class_4185 button) {
        public Builder method_46437(int width, int height) {
            button.width = width;
            button.height = height;
            return this;
        }

        /**
         * Returns the same button on every call, while the game's builder creates a new button on
         * each build.
         */
        public class_4185 method_46431() {
            return button;
        }
    }
}
