package a7;

/**
 * R8 outline helper: the end of an outlined string concatenation (used by generated toString
 * methods): appends the last value and the closing character and returns the text.
 */
public final class ToStringEnd {
    private ToStringEnd() {
    }

    public static String finish(StringBuilder builder, String last, char closing) {
        builder.append(last);
        builder.append(closing);
        return builder.toString();
    }
}
