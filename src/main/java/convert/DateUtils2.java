package convert;

import java.text.SimpleDateFormat;

/** Attribute parsing for the get-bundles answer: dates, numbers and flags. */
public final class DateUtils2 {
    /** The date format of bundle attributes, e.g. 20240131. */
    public static final SimpleDateFormat dateFormat = app.util.ParseUtils.dateFormat;

    private DateUtils2() {
    }

    /** The integer value of text in the given radix, or defaultValue when text is null or not a number. */
    public static int parseInt(String text, int radix, int defaultValue) {
        return app.util.ParseUtils.parseInt(text, radix, defaultValue);
    }

    /** A server flag: "1" or "true" (any case) is true; anything else, null too, is false. */
    public static boolean parseBoolean(String text) {
        if (text == null) {
            return false;
        }
        String value = text.trim();
        return value.equals("1") || value.equalsIgnoreCase("true");
    }
}
