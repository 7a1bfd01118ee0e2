package utils;

/** Number parsing with a fallback. */
public final class NumberParser {

    private NumberParser() {
    }

    /** The integer value of text in the given radix; fallback when text is null or not a number. */
    public static int parseInt(String text, int radix, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim(), radix);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
