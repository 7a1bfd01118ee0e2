package text;

/** A string joining helper outlined by the shrinker: the three parts one after another. */
public final class AppSession {

    private AppSession() {
    }

    public static String concat(String first, String second, String third) {
        StringBuilder builder = new StringBuilder(String.valueOf(first));
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
