package a7;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda: a BiConsumer that hands the success value (or null) and the error (or null) to a
 * Kotlin Function2 (PublicationViewModel.loadNewspaper).
 */
public final class q_2 implements BiConsumer {
    public final Function2 f;

    public q_2(Function2 f) {
        this.f = f;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object value, Object error) {
        this.f.invoke(value, error);
    }
}
