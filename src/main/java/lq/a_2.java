package lq;

import fq.l;

public interface a_2<T> extends l<T> {
    /**
     * Adds e, which takes a value and returns a boolean.
     */
    boolean e(T value);
}
