/*
 * Sends each line from OkHttp's HttpLoggingInterceptor to Timber at debug level, with the tag
 * "HTTP" set for that one call.
 */
package logging;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public final class HttpLogAdapter implements HttpLoggingInterceptor.Logger {
    @Override
    public final void log(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Timber.Forest logger = Timber.Forest;
        logger.tag("HTTP");
        logger.d(message);
    }
}
