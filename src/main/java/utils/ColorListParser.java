package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Parses the ISO-8601 UTC timestamps of the article JSON. */
public final class ColorListParser {
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss"};

    private ColorListParser() {
    }

    /**
     * Reads a timestamp such as 2024-01-31T08:15:00.000Z (also without milliseconds or zone
     * letter) as UTC. Text in no such form throws ParseException.
     */
    public static Date parse(String text) throws ParseException {
        ParseException failure = null;
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
