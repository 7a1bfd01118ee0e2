package model;

import app.catalog4.CountryCount;

/**
 * A catalog country picked by its ISO code (for example from a link's "countrycode" argument); the
 * name comes from the device locale.
 */
public final class Country extends CountryCount {
    public Country(String code) {
        super(code, null, 0);
    }

    /** The country of the two-letter code, or null for a missing or unknown code. */
    public static Country fromCode(String code) {
        return isValidCode(code) ? new Country(code) : null;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }
}
