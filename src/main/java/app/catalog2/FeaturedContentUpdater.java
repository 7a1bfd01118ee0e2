/*
 * Success callback for the featured content load. It stores the received list as a success in the
 * repository's recommendedState and passes that state to the callback; FeaturedErrorHandler does
 * the same for failures.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.FeaturedContent;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeaturedContentUpdater extends Lambda implements Function1 {
    public final FeaturedContentRepository repository;
    public final Function1<? super Resource<List<FeaturedContent>>, Unit> callback;

    public FeaturedContentUpdater(FeaturedContentRepository featuredContentRepository,
            Function1<? super Resource<List<FeaturedContent>>, Unit> callback) {
        super(1);
        this.repository = featuredContentRepository;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        List content = (List) o;
        FeaturedContentRepository repository = this.repository;
        // The new state is derived from the current one, and the callback then reads the field
        // back, so it receives the state just stored.
        repository.recommendedState = Resource.successOf$default(repository.recommendedState, content, false, 2, null);
        this.callback.invoke(this.repository.recommendedState);
        return Unit.INSTANCE;
    }
}
