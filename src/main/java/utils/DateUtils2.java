package utils;

/** Number parsing with a fallback. */
public final class DateUtils2 {
    private DateUtils2() {
    }

    /** The integer value of text, or defaultValue when text is null or not a whole number. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
