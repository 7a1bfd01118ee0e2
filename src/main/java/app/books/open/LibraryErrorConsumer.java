/*
 * Rx consumer whose type decides how the received value is handled. Type 0 logs a Throwable at
 * debug level under the MyLibraryController tag. Type 1 logs it at error level with no tag. Any
 * other type casts the value to an ArticleEvent.
 */
package app.books.open;

import android.graphics.drawable.ColorDrawable;
import app.events.ArticleEvent;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

public final class LibraryErrorConsumer implements io.reactivex.functions.Consumer {
    public static final LibraryErrorConsumer MY_LIBRARY_ERROR = new LibraryErrorConsumer(0);
    public static final LibraryErrorConsumer LOG_ERROR = new LibraryErrorConsumer(1);
    public static final LibraryErrorConsumer ARTICLE_DETAILS = new LibraryErrorConsumer(2);
    public final int type;

    public LibraryErrorConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object o) {
        switch (this.type) {
            case 0:
                // The cast expects only throwables to reach types 0 and 1. Any other value throws
                // ClassCastException here.
                Throwable th = (Throwable) o;
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                // A Timber tag applies only to the next log call, so the tag is set right before
                // the debug call.
                logger.tag("MyLibraryController");
                logger.d(th);
                return;
            case 1:
                timber.log.Timber.Forest.e((Throwable) o);
                return;
            default:
                ArticleEvent event = (ArticleEvent) o;
                ColorDrawable background = ArticleDetailsView.DEFAULT_BACKGROUND;
                return;
        }
    }
}
