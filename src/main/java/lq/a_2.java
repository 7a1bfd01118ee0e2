/*
 * Adds to FlowableSubscriber one method, e, which takes a value and returns a boolean.
 */
package lq;

import io.reactivex.FlowableSubscriber;

public interface a_2<T> extends FlowableSubscriber<T> {
    boolean e(T value);
}
