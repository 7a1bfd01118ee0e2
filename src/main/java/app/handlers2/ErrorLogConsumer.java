/*
 * RxJava consumer with two shared instances chosen by id: one suits a stream of Unit results, the
 * other an error callback.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public final class ErrorLogConsumer implements Consumer {

    /**
     * Use defaultInstance only where Unit values arrive and alternateInstance only where errors
     * arrive, since each branch casts to its own type.
     */
    public static final ErrorLogConsumer defaultInstance = new ErrorLogConsumer(0);
    public static final ErrorLogConsumer alternateInstance = new ErrorLogConsumer(1);
    public final int $id$;

    public ErrorLogConsumer(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 accepts a Unit and ignores it. Other ids require a Throwable and pass it to
        // Timber.Forest.e.
        switch ($id$) {
            case 0:
                Unit it = (Unit) obj;
                String articleId = NewspaperView.lastArticleId;
                return;
            default:
                Throwable t = (Throwable) obj;
                Timber.Forest.e(t);
                return;
        }
    }
}
