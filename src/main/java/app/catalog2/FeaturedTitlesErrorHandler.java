/*
 * Error consumer of FeaturedContentRepository.loadFeatured: replaces featuredState with an error
 * copy of its current state that carries the throwable's message. Because the state is then no
 * longer Idle, loadFeatured starts nothing more until reset().
 */
package app.catalog2;

import app.access.Resource;
import com.evsanor.dravino.android.publications.model.FeaturedContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FeaturedTitlesErrorHandler extends Lambda implements Function1 {
    public final FeaturedContentRepository this$0;

    public FeaturedTitlesErrorHandler(FeaturedContentRepository featuredContentRepository) {
        super(1);
        this.this$0 = featuredContentRepository;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable th2 = (Throwable) o;
        FeaturedContentRepository featuredContentRepository = this.this$0;
        Resource<List<FeaturedContent.FeaturedContentPublication>> featuredState = featuredContentRepository.featuredState;
        String message = th2.getMessage();
        // A throwable without a message gets an empty string, since the error copy takes message
        // text.
        if (message == null) {
            message = "";
        }
        featuredContentRepository.featuredState = Resource.copyError$default(featuredState, message, false, null, false, 12, null);
        return Unit.INSTANCE;
    }
}
