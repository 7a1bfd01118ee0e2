package yf;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda: a BiFunction that combines two values with a Kotlin Function2 (the newspaper and
 * masthead zip of PublicationViewModel.loadNewspaper).
 */
public final class f_2 implements BiFunction {
    public final Function2 f;

    public f_2(Function2 f) {
        this.f = f;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object first, Object second) {
        return this.f.invoke(first, second);
    }
}
