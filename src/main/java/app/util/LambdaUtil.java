package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared call of a one-argument Kotlin function from Java: both the function and its argument are
 * checked for null (with the given parameter names) before the call.
 */
public final class LambdaUtil {
    private LambdaUtil() {
    }

    public static Object invokeChecked(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(value);
    }
}
