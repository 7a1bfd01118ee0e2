package app.util;

/** Argument checks in the manner of Kotlin's parameter checks. */
public final class Checks {
    private Checks() {
    }

    /** Checks three parameters at once; each value is followed by its name. */
    public static void checkParametersNotNull(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(first, firstName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(second, secondName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(third, thirdName);
    }
}
