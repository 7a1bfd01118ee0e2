package parser;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Attribute parsing for bundles and their cid items: issue date, price and flags. */
public final class BundleAttributes {
    /** The issue date of a bundle item, e.g. 20240131. */
    public static final SimpleDateFormat ISSUE_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private BundleAttributes() {
    }

    /** The price written in text; null or a malformed value gives 0. */
    public static float parsePrice(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** A server flag: "1" or "true" (any case) is true; anything else, null too, is false. */
    public static boolean parseFlag(String text) {
        if (text == null) {
            return false;
        }
        String value = text.trim();
        return value.equals("1") || value.equalsIgnoreCase("true");
    }
}
