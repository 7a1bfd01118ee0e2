/*
 * An RxJava Consumer whose accept behaviour is chosen by kind, with one shared instance per kind
 * in static fields. Kinds 0, 1, 2 and 4 cast the argument to Throwable and log it. Kind 0 logs
 * through the tree with "RX Exception", kind 1 logs through the tree tagged "MyLibraryController",
 * and kinds 2 and 4 go through Log2.log. Kind 3 logs nothing. A non-Throwable argument to a
 * logging kind fails with ClassCastException.
 */
package app.di;

import android.graphics.drawable.ColorDrawable;

import com.evsanor.dravino.android.pageslider.PageSliderController;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import io.reactivex.functions.Consumer;
import logging.Log2;
import io.reactivex.Scheduler;

public final class ErrorHandler implements Consumer {
    public final int kind;
    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 0: {
                Throwable ex = (Throwable) t;
                Log2.tree.error(ex, "RX Exception", new Object[0]);
                return;
            }
            case 1: {
                Throwable ex = (Throwable) t;
                Log2.Tree tree = Log2.tree;
                tree.tag("MyLibraryController");
                tree.logThrowable(ex);
                return;
            }
            case 2: {
                Throwable ex = (Throwable) t;
                Log2.log(ex);
                return;
            }
            // Reading a static field initializes the PageSliderController class if that has not happened
            // yet. The argument is ignored.
            case 3: {
                // Only touches the page slider's scheduler; nothing is logged here.
                final Scheduler loadScheduler = PageSliderController.loadScheduler;
                return;
            }
            default: {
                Throwable ex = (Throwable) t;
                // Reached by kind 4 and any other unmatched kind; reading
                // ArticleDetailsView.PLACEHOLDER first can initialize that class before the error
                // is logged.
                final ColorDrawable placeholder = ArticleDetailsView.PLACEHOLDER;
                Log2.log(ex);
            }
        }
    }

    /**
     * One shared instance per kind; ARTICLE, with kind 4, falls to the default branch.
     */
    public static final ErrorHandler RX = new ErrorHandler(0);
    public static final ErrorHandler MY_LIBRARY = new ErrorHandler(1);
    public static final ErrorHandler ERROR_LOG = new ErrorHandler(2);
    public static final ErrorHandler PAGE_SLIDER = new ErrorHandler(3);
    public static final ErrorHandler ARTICLE = new ErrorHandler(4);
}
