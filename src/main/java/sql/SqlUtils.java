package sql;

/** Helpers for building SQL text. */
public final class SqlUtils {
    private SqlUtils() {
    }

    /** Appends the parts to the builder in order. */
    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
