package lq;

public interface b_2<T> {
    /**
     * Single member e returns a Flowable over the same T.
     */
    io.reactivex.Flowable<T> e();
}
