/*
 * Turns the search view's progress state on or off from each Boolean it receives.
 */
package app.publications;

import com.evsanor.dravino.android.view.SearchView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchProgressLambda extends Lambda implements Function1 {
    public final SearchFragment searchFragment;

    @Override
    public final Object invoke(Object p0) {
        Boolean isReset = (Boolean) p0;

        SearchView searchView = SearchFragment.getBinding(searchFragment).searchView;
        // A null value throws here, so the source must emit only true or false.
        Intrinsics.checkNotNull(isReset);
        searchView.setInProgress(isReset);
        return Unit.INSTANCE;
    }

    public SearchProgressLambda(SearchFragment searchFragment) {
        super(1);
        this.searchFragment = searchFragment;
    }
}
