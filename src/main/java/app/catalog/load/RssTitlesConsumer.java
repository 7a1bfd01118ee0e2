package app.catalog.load;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link BiConsumer} for a titles load: hands the loaded list (or null) and the error (or null)
 * to the wrapped Kotlin function, such as {@link CatalogLoadCallback}.
 */
public final class RssTitlesConsumer implements BiConsumer {
    public final Function2 function;

    public RssTitlesConsumer(Function2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value, Object error) {
        Function2 function2 = this.function;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        function2.invoke(value, error);
    }
}
