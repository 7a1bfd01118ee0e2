package lq;

public interface b_2<T> {
    /**
     * Single member e returns an fq.i_2 over the same T.
     */
    fq.i_2<T> e();
}
