package n0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outlined body of the function-reference adapters: both the function and its argument must be
 * non-null (checked under the names the caller gives), then the function is applied to the value.
 */
public final class CoroutineUtil {
    private CoroutineUtil() {
    }

    public static Object invokeChecked(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(value);
    }
}
