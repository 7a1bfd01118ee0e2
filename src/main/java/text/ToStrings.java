package text;

/** Outline of the generated toString() endings: appends the last value and the closing char. */
public final class ToStrings {
    private ToStrings() {
    }

    public static String finish(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
