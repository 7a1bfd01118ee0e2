/*
 * Publishes a loaded suggestion list to SearchRepository's suggestions LiveData wrapped in
 * Resource.Success. ErrorMessageHandler writes the failure case to the same LiveData.
 */
package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class ListSuccessHandler extends Lambda implements Function1 {
    public final SearchRepository repository;

    public ListSuccessHandler(final SearchRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public final Object invoke(final Object var) {
        List res = (List) var;
        MutableLiveData m2 = repository.suggestions;
        // A null list fails here before anything is published.
        Intrinsics.checkNotNull(res);
        m2.setValue(new Resource.Success<>(res, false));
        return Unit.INSTANCE;
    }
}
