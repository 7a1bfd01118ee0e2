/*
 * Error mapper for a Single: it always returns a failing Single, swapping a JSON error with status
 * 429 for a download-limit exception and passing any other throwable through unchanged, so a
 * status 500 error stays as it was.
 */
package app.books.remote;

import com.evsanor.dravino.android.core.catalog.books.exception.BookDownloadingLimitException;
import com.evsanor.dravino.android.core.net.exception.JsonException;

import io.reactivex.Single;

public final class MapDownloadLimitError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public static final MapDownloadLimitError INSTANCE = new MapDownloadLimitError();


    // A 429 response means the download limit was reached.
    @Override
    public final Object invoke(Object p0)
    {
        Throwable it = (Throwable)p0;
        return Single.error(((it instanceof JsonException) && ((JsonException) it).statusCode == 429) ? new BookDownloadingLimitException() : it);
    }

    public MapDownloadLimitError()
    {
        super(1);
    }
}
