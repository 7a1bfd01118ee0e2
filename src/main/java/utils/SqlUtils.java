package utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outlined argument checks shared by the feed view holders: each value must be non-null, and a
 * null one is reported under the name given after it.
 */
public final class SqlUtils {

    private SqlUtils() {
    }

    public static void checkArguments(Object first, String firstName, Object second, String secondName, Object third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }
}
