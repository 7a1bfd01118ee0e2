package app.catalog6;

import com.evsanor.dravino.android.publications.model.Document;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects a Document and any other kind expects fq.z_2. A result of another type throws
 * ClassCastException.
 */
public final class DocumentMapper implements iq.i_2 {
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
                return (fq.z_2) this.function.invoke(p0);
        }
    }
}
