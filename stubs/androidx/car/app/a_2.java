// Stand-in for the R8 string outline androidx.car.app.a_2 (Car App library, not served).
package androidx.car.app;

public final class a_2 {
    private a_2() {
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String a(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
