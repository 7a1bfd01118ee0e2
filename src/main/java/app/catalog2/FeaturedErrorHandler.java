/*
 * Failure callback for the featured content load. It turns recommendedState into an error copy
 * carrying the throwable's message and reports it through the callback, mirroring
 * FeaturedContentUpdater on the success path.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.FeaturedContent;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeaturedErrorHandler extends Lambda implements Function1 {
    public final Function1<? super Resource<List<FeaturedContent>>, Unit> callback;
    public final FeaturedContentRepository repository;

    public FeaturedErrorHandler(FeaturedContentRepository featuredContentRepository,
            Function1<? super Resource<List<FeaturedContent>>, Unit> callback) {
        super(1);
        this.repository = featuredContentRepository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        FeaturedContentRepository repository = this.repository;
        Resource<List<FeaturedContent>> state = repository.recommendedState;
        String message = it.getMessage();
        // A throwable without a message gives an empty string. Unlike CatalogErrorHandler, this
        // passes the message through and passes false as the following argument.
        repository.recommendedState = Resource.copyError$default(state,
                message == null ? "" : message, false, null, false, 12, null);
        this.callback.invoke(this.repository.recommendedState);
        return Unit.INSTANCE;
    }
}
