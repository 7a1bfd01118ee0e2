package util;

/** Number parsing with a fallback, for server attributes and configuration values. */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** The integer value of text in the given radix, or defaultValue when text is null or not a number. */
    public static int parseInt(String text, int radix, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim(), radix);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Same as parseInt(text, radix, defaultValue). */
    public static int toInt(String text, int radix, int defaultValue) {
        return parseInt(text, radix, defaultValue);
    }

    /** The decimal integer value of text, or defaultValue when text is null or not a number. */
    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, 10, defaultValue);
    }
}
