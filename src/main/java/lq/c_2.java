package lq;

import fq.p_2;

public interface c_2<T> {
    /**
     * Single member d returns an fq.p_2 over the same T.
     */
    p_2<T> d();
}
