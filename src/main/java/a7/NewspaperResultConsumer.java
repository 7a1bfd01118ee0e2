package a7;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * R8 lambda: a BiConsumer that hands the success value (or null) and the error (or null) to a
 * Kotlin Function2 (PublicationViewModel.loadNewspaper).
 */
public final class NewspaperResultConsumer implements BiConsumer {
    public final Function2 function;

    public NewspaperResultConsumer(Function2 function) {
        this.function = function;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object value, Object error) {
        this.function.invoke(value, error);
    }
}
