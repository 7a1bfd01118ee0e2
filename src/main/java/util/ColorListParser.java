package util;

import org.joda.time.Period;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Parsing of the date and period strings that the catalog and the store hand over. */
public final class ColorListParser {
    private ColorListParser() {
    }

    /**
     * The length in days of an ISO-8601 period such as the store's billing periods ("P7D", "P1W",
     * "P1M", "P1Y"); a month counts 30 days and a year 365.
     */
    public static int parseDays(String isoPeriod) {
        Period period = Period.parse(isoPeriod);
        return period.getYears() * 365 + period.getMonths() * 30 + period.getWeeks() * 7 + period.getDays();
    }

    /**
     * A catalog date, with time ("2024-05-31T23:59:59") or without ("2024-05-31"); throws
     * IllegalArgumentException for anything else.
     */
    public static Date parseDate(String value) {
        if (value == null) {
            throw new IllegalArgumentException("No date");
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // Tries the next pattern.
            }
        }
        throw new IllegalArgumentException("Unparsable date: " + value);
    }
}
