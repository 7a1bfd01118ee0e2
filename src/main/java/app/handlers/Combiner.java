package app.handlers;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Lets a two-argument Kotlin function combine the results of a reactive zip.
 */
public final class Combiner implements BiFunction {
    public final Function2 function;

    public Combiner(Function2 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second) {
        return this.function.invoke(first, second);
    }
}
