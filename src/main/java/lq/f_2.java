package lq;

/**
 * Declares no members of its own; it only joins QueueFuseable and Subscription.
 */
public interface f_2<T> extends io.reactivex.internal.fuseable.QueueFuseable<T>, org.reactivestreams.Subscription {
}
