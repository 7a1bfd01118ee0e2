package io.jalbetix.androidsdk.navigator;

/**
 * The reading mode of the navigator; {@link #getString()} is the value the JS side uses.
 */
public enum ReadingMode {
    Day("day"),
    Night("night"),
    Sepia("sepia");

    private final String string;

    ReadingMode(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    /** The mode whose JS value is the given string, or null. */
    public static ReadingMode fromString(String value) {
        for (ReadingMode mode : values()) {
            if (mode.string.equals(value)) {
                return mode;
            }
        }
        return null;
    }
}
