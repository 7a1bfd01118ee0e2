package app.catalog4;

import java.util.Locale;

/**
 * A catalog country with the number of titles the current filter finds for it. {@link #code} is
 * the ISO 3166 code as the catalog stores it, {@link #isoCode} the lower-case form used for flag
 * images. A country built from its code alone takes its display name from the device locale.
 */
public class CountryCount {
    public final String code;
    public final String isoCode;
    public final String name;
    public final int count;

    /** A name of null is looked up from the code; an unknown code leaves the name null. */
    public CountryCount(String code, String name, int count) {
        this.code = code;
        this.isoCode = code == null ? null : code.toLowerCase(Locale.ROOT);
        this.name = name != null ? name : displayName(code);
        this.count = count;
    }

    /** A country known only from a device setting (network or locale country). */
    public CountryCount(long count, String name, String code) {
        this(code, name, (int) count);
    }

    /** True for a two-letter code that names a country known to the platform. */
    public static boolean isValidCode(String code) {
        if (code == null || code.length() != 2) {
            return false;
        }
        String upper = code.toUpperCase(Locale.ROOT);
        for (String country : Locale.getISOCountries()) {
            if (country.equals(upper)) {
                return true;
            }
        }
        return false;
    }

    private static String displayName(String code) {
        if (!isValidCode(code)) {
            return null;
        }
        return new Locale("", code.toUpperCase(Locale.ROOT)).getDisplayCountry();
    }
}
