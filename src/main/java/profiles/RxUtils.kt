package profiles

import io.reactivex.Single

/** Rx helpers for profile values. */
object RxUtils {
    /**
     * A Single of [value], read when subscribed to; a missing value (no active profile) ends in an
     * error instead of a value.
     */
    @JvmStatic
    fun <T : Any> single(value: T?): Single<T> = Single.fromCallable {
        value ?: throw IllegalStateException("No active profile")
    }
}
