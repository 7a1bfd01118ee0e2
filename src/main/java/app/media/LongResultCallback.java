package app.media;

import fr.n_2;

import sr.p_2;

import tr.l;

public final class LongResultCallback extends l implements p_2 {

    public final sr.l<Long, n_2> callback;

    /**
     * Only a non-null Long reaches the callback; with a null result nothing is invoked, and n_2.a
     * is returned either way.
     */
    @Override
    public final Object invoke(Object value, Object error) {
        Long result = (Long) value;
        Throwable exception = (Throwable) error;
        sr.l<Long, n_2> callback = this.callback;
        if (result != null) {
            callback.invoke(Long.valueOf(result.longValue()));
        }
        return n_2.a;
    }

    public LongResultCallback(sr.l<? super Long, n_2> function1) {
        super(2);
        this.callback = (sr.l<Long, n_2>) function1;
    }
}
