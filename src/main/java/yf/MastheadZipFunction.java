package yf;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda: a BiFunction that combines two values with a Kotlin Function2 (the newspaper and
 * masthead zip of PublicationViewModel.loadNewspaper).
 */
public final class MastheadZipFunction implements BiFunction {
    public final Function2 function;

    public MastheadZipFunction(Function2 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        return this.function.invoke(first, second);
    }
}
