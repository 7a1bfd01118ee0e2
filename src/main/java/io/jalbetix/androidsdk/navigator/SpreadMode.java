package io.jalbetix.androidsdk.navigator;

/**
 * How pages are spread on screen; {@link #getString()} is the value the JS side uses.
 */
public enum SpreadMode {
    Auto("auto"),
    Single("single"),
    Double("double");

    private final String string;

    SpreadMode(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    /** The mode whose JS value is the given string, or null. */
    public static SpreadMode fromString(String value) {
        for (SpreadMode mode : values()) {
            if (mode.string.equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
