package lq;

import io.reactivex.Observable;

public interface c_2<T> {
    /**
     * Single member d returns an Observable over the same T.
     */
    Observable<T> d();
}
