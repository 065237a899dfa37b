package net.minecraft;

/** Stand-in for the game's ServerInfo: a name, an address and a type. */
public class class_642 {
    public String field_3752;
    public String field_3761;
    private final Type type;

    public class_642(String name, String address, Type type) {
        field_3752 = name;
        field_3761 = address;
        this.type = type;
    }

    public Type method_55616() {
        return type;
    }

    /** Copies the other entry's settings, which here are its name and address. */
    public void method_44292(class_642 other) {
        field_3752 = other.field_3752;
        field_3761 = other.field_3761;
    }

    public enum Type {
        LAN,
        REALM,
        OTHER
    }
}
