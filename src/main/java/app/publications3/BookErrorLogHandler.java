/*
 * Logs a Throwable's message at error level under the tag BOOK and returns Unit, so it can serve
 * as an Rx error callback; INSTANCE lets every caller share one copy.
 */
package app.publications3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class BookErrorLogHandler extends Lambda implements Function1 {
    public static final BookErrorLogHandler INSTANCE = new BookErrorLogHandler();

    public BookErrorLogHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        Timber.Forest log = Timber.Forest;
        log.tag("BOOK");
        String message = error.getMessage();
        // A Throwable with no message logs an empty line.
        if (message == null) {
            message = "";
        }
        log.e(message);
        return Unit.INSTANCE;
    }
}
