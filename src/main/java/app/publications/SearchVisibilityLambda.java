/*
 * Switches the search screen between results and suggestions from each Boolean: true shows the
 * pager and tab layout and hides suggestions, while false shows suggestions and hides the pager.
 */
package app.publications;

import android.view.View;

import app.publications3.SearchViewModel;
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchVisibilityLambda extends Lambda implements Function1 {
    public final SearchFragment searchFragment;

    @Override
    public final Object invoke(Object p0) {
        Boolean isCleared = (Boolean) p0;

        SearchViewModel viewModel = searchFragment.viewModel;
        // Fails fast if the fragment's view model is not yet initialised.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        SearchPagerAdapter.SearchSection currentFilter = viewModel.selectedTab.getValue();
        // A null selected tab counts as All, so it does not keep the tabs visible.
        boolean isFiltered = currentFilter != null && currentFilter != SearchPagerAdapter.SearchSection.All;

        // The tab layout stays visible while results are shown or a filter other than All is active
        View tabLayout = SearchFragment.getBinding(searchFragment).searchResultsTabLayout;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "searchResultsTabLayout");
        Intrinsics.checkNotNull(isCleared);
        // With false and a filter other than All, the tabs stay visible alongside the suggestions;
        // with false and All or no tab, they are hidden.
        tabLayout.setVisibility((!isCleared.booleanValue() && !isFiltered) ? 8 : 0);

        View viewPager = SearchFragment.getBinding(searchFragment).viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setVisibility(isCleared.booleanValue() ? 0 : 8);

        View suggestionsView = SearchFragment.getBinding(searchFragment).suggestionsView;
        Intrinsics.checkNotNullExpressionValue(suggestionsView, "suggestionsView");
        suggestionsView.setVisibility(isCleared.booleanValue() ? 8 : 0);

        return Unit.INSTANCE;
    }

    public SearchVisibilityLambda(SearchFragment searchFragment) {
        super(1);
        this.searchFragment = searchFragment;
    }
}
