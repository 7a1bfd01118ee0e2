package app.rx;

import io.reactivex.functions.Function6;

/** Hands a Kotlin six-argument function to RxJava as a zip function. */
public final class Function6Adapter implements Function6 {
    public final kotlin.jvm.functions.Function6 function;

    public Function6Adapter(kotlin.jvm.functions.Function6 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        return function.invoke(first, second, third, fourth, fifth, sixth);
    }
}
