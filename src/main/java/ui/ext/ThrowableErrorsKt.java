/*
 * Turns any Throwable into a Resource.Error carrying the connection error string, after logging it
 * at debug level. The error's type is never inspected, so every failure gets the same message. The
 * two functions differ only in where they read the string from: a Context or a ResourceProvider.
 */
package ui.ext;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import app.access.Resource;
import app.access.ResourceProvider;

public final class ThrowableErrorsKt {
    public static final <T> Resource<T> toConnectionError(Throwable error, Context context) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Timber.Forest logger = Timber.Forest;
        // Timber applies a tag to the next log call only, so the tag is set right before logging.
        logger.tag("Throwable.toError");
        logger.d(error);
        String string = context.getResources().getString(R.string.error_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new Resource.Error<>(string, true, null, false, 28);
    }

    public static final <T> Resource<T> toResourceError(Throwable error, ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourcesManager");
        Timber.Forest logger = Timber.Forest;
        logger.tag("Throwable.toError");
        logger.d(error);
        return new Resource.Error<>(resourceProvider.getString2(R.string.error_connection), true, null, false, 28);
    }
}
