/*
 * Transforms a stream value according to a mode fixed at construction: mode 0 turns a string into
 * a page-set direct link using a Service, and any other mode wraps a collection state built from a
 * list in a Single.
 */
package app.catalog6;

import app.collection.load.CollectionLoader;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.functions.Function;

import java.util.List;

// Mapper
public final class ResultMapper implements Function<Object, Object> {
    public final Object     arg;
    public final int        type;

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return PageSetApi.getPageSetDirectLink((String)obj, ((Service)this.arg));
            default:
                return io.reactivex.Single.just(((CollectionLoader)this.arg).buildState((List)obj));
        }
    }

    public ResultMapper(Object obj, int i) {
        this.type = i;
        this.arg = obj;
    }
}
