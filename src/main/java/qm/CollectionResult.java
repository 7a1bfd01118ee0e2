package qm;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * What the collection picker hands back: a result code (4 when a collection was picked) and the
 * picked collection, null for any other code.
 */
public final class CollectionResult {
    public final int code;
    public final Collection collection;

    public CollectionResult(int code, Collection collection) {
        this.code = code;
        this.collection = collection;
    }
}
