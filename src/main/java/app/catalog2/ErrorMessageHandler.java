/*
 * Publishes a failure to SearchRepository's suggestions LiveData as a Resource.Error that carries
 * the throwable's message.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;
import androidx.lifecycle.MutableLiveData;

public final class ErrorMessageHandler extends Lambda implements Function1 {
    public final SearchRepository repository;

    public ErrorMessageHandler(final SearchRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object var) {
        Throwable err = (Throwable) var;
        Intrinsics.checkNotNullParameter(err, "error");
        MutableLiveData liveData = repository.suggestions;
        String message;
        Resource.Error error;
        // A null message becomes an empty string, so observers always get text. setValue must run
        // on the main thread.
        error = new Resource.Error<>((message = err.getMessage()) == null ? "" : message, false, null, false, 28);
        liveData.setValue(error);
        return Unit.INSTANCE;
    }
}
