// Stand-in for the R8 string outline androidx.car.app.model.a_2 (Car App library, not served).
package androidx.car.app.model;

public final class a_2 {
    private a_2() {
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String b(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
