package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Number parsing with a fallback, and the shared issue date format. */
public final class ParseUtils {
    /** The issue date format used in issue codes and server attributes, e.g. 20240131. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private ParseUtils() {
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

    /** Same as parseInt: the integer value of text, or defaultValue when it is not a number. */
    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }
}
