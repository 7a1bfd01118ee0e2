package app.catalog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;

/**
 * Reacts to search text. Empty text cancels the running search and clears the state. Text equal to
 * the current request text is ignored, so an identical search is not rerun.
 */
public final class SearchTextHandler extends Lambda implements Function1 {
    public final PublicationsSearchViewModel state;

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        // Null text throws here.
        Intrinsics.checkNotNull(text);
        if (text.length() == 0) {
            this.state.cancelSearch();
            PublicationsSearchViewModel state = this.state;
            // With withCache the reset is in place: the filter stays, its text is cleared and Idle
            // is published. Otherwise the filter itself is reset.
            if (state.withCache) {
                state.currentFilter.text = null;
                state.resultState.setValue(new Resource.Idle<>());
            } else {
                state.resetFilter();
            }
        } else if (!Intrinsics.areEqual(this.state.currentFilter.text, text)) {
            this.state.search(text);
        }
        return Unit.INSTANCE;
    }

    public SearchTextHandler(final PublicationsSearchViewModel state) {
        super(1);
        this.state = state;
    }
}
