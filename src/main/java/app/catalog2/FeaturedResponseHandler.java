/*
 * Success consumer of FeaturedContentRepository.loadFeatured: stores the response items, which may
 * be null, as a Success featuredState and then runs the caller's completion.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.FeaturedContentRecommendedResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.access.Resource;
import kotlin.jvm.internal.Lambda;

public final class FeaturedResponseHandler extends Lambda implements Function1 {
    public final FeaturedContentRepository this$0;
    public final Function0<Unit> $onComplete;

    public FeaturedResponseHandler(FeaturedContentRepository featuredContentRepository, Function0<Unit> completion) {
        super(1);
        this.this$0 = featuredContentRepository;
        this.$onComplete = completion;
    }

    @Override
    public final Object invoke(Object o) {
        FeaturedContentRecommendedResponse featuredContentRecommendedResponse2 = (FeaturedContentRecommendedResponse) o;
        FeaturedContentRepository featuredContentRepository = this.this$0;
        // The completion runs after this state change, so any code it triggers reads featuredState
        // as Success rather than Loading.
        featuredContentRepository.featuredState = Resource.successOf$default(featuredContentRepository.featuredState, featuredContentRecommendedResponse2.getItems(), false, 2, null);
        this.$onComplete.invoke();
        return Unit.INSTANCE;
    }
}
