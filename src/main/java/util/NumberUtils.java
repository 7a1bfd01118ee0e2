package util;

/**
 * Number parsing that never throws: a missing or malformed text gives the fallback.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    public static double parseDouble(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
