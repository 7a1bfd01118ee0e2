package app.catalog6;

import com.evsanor.dravino.android.publications.model.Document;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects a Document and any other kind expects io.reactivex.SingleSource. A result of another type throws
 * ClassCastException.
 */
public final class DocumentMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 function;

    public DocumentMapper(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                return (Document) this.function.invoke(p0);
            default:
                return (io.reactivex.SingleSource) this.function.invoke(p0);
        }
    }
}
