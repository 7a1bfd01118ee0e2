/*
 * Success handler for the load-more request: whatever item arrives, it clears the view model's
 * loadingMore flag so the next near-end position can request again.
 */
package feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingResetHandler extends Lambda implements Function1 {
    public LoadingResetHandler(ArticlePagerViewModel owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        this.owner.loadingMore = false;
        return Unit.INSTANCE;
    }

    public final ArticlePagerViewModel owner;
}
