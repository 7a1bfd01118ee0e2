package util;

/** Helpers for building SQL text. */
public final class SqlUtils {

    private SqlUtils() {
    }

    /** A where clause from a column condition and a numeric value, e.g. "service_id=" and 3. */
    public static String concat(String condition, long value) {
        return condition + value;
    }
}
