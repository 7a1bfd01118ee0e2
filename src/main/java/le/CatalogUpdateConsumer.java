package le;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * R8 lambda group of Consumer adapters: hands each value to a Kotlin Function1 (catalog update events of PublicationViewModel).
 */
public final class CatalogUpdateConsumer implements Consumer {
    public final Object function;
    public final int kind;

    public CatalogUpdateConsumer(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        switch (this.kind) {
            case 9:
                ((Function1) this.function).invoke(value);
                return;
            default:
                throw new IllegalStateException("unknown lambda kind " + this.kind);
        }
    }
}
