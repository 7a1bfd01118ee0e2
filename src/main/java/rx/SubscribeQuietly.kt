package rx

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscribes for the side effects only: the value is dropped, and an error is logged instead of
 * reaching RxJava's default error handler (which would end the app).
 */
fun <T : Any> Single<T>.subscribeQuietly(): Disposable = subscribe({ }, { Timber.e(it) })
