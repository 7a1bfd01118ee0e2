package app.publications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Error callback for clearing the search history: logs the error and still runs the follow-up
 * (reloading the history), so the list shows what the server kept.
 */
public final class HistoryClearErrorHandler implements Function1<Object, Unit> {
    public final Function0 onDone;

    public HistoryClearErrorHandler(Function0 onDone) {
        this.onDone = onDone;
    }

    @Override
    public Unit invoke(Object error) {
        Timber.Forest.d((Throwable) error);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
