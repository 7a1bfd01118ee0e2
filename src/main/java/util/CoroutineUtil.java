package util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Outlined body of the function-reference adapters: both the function and its argument must be
 * non-null (checked under the names the caller gives), then the function is applied to the value.
 * The four names are the same helper as the call sites spell it.
 */
public final class CoroutineUtil {
    private CoroutineUtil() {
    }

    public static Object call(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(value);
    }

    public static Object invokeChecked(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        return call(function, functionName, argument, argumentName, value);
    }

    public static Object callWithParam(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        return call(function, functionName, argument, argumentName, value);
    }

    public static Object callFunction(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        return call(function, functionName, argument, argumentName, value);
    }

    public static Object callChecked(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        return call(function, functionName, argument, argumentName, value);
    }
}
