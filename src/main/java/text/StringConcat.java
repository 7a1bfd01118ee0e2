package text;

/** A string joining helper outlined by the shrinker: appends the three parts to the builder. */
public final class StringConcat {

    private StringConcat() {
    }

    public static String build(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
