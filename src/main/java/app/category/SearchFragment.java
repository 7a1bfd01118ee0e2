/*
 * Flow fragment that shows search results for one query within a given service. On attach, it
 * reports the query text to the app's composite analytics tracker as a tab selection under the
 * ForYou screen source. Once its view exists, it fills the search view with the query, builds a
 * HomeFeedAdapter over a SearchFeed for that service and text, attaches it to the recycler view
 * and sets the spinner text to the search-results string.
 */
package app.category;

import app.analytics3.AnalyticsTracker;
import app.analytics3.CompositeAnalyticsTracker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.flow.base.FlowFragment;

import app.di.AppContainer;

import app.homefeed2.SearchFeed;

import app.homefeed.HomeFeedAdapter;

import app.reader.actions.ReadingMode;

import search.SearchQuery;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFragment extends FlowFragment {
    /**
     * Reading mode returned by getReadingMode and passed to the adapter; it starts as Search.
     */
    public ReadingMode mode = ReadingMode.Search;
    public final SearchQuery params;
    public final Service service;

    public SearchFragment(Service service, SearchQuery searchQuery) {
        // Only params is checked; service is stored as given and later handed to SearchFeed.
        Intrinsics.checkNotNullParameter(searchQuery, "params");
        this.service = service;
        this.params = searchQuery;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        CompositeAnalyticsTracker compositeAnalyticsTracker = AppContainer.getExistingInstance().cacheHelper;
        androidx.fragment.app.FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        String c = this.params.getText();
        Intrinsics.checkNotNullExpressionValue(c, "getText(...)");
        compositeAnalyticsTracker.trackTabSelected(requireActivity, c, AnalyticsTracker.ScreenSource.ForYou);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Passing false fills in the text without submitting the query.
        getSearchView().setQuery(this.params.getText(), false);
        // The adapter is built after super.onViewCreated and stored in the inherited adapter field
        // before it is attached.
        this.adapter = new HomeFeedAdapter(new SearchFeed(this.service, new y2.SearchQuery(this.params.getText())), getInternalListener(), getNavigationState(), getFlowSettings(), this.mode, null);
        RecyclerView recyclerView = this.recyclerView;
        // With no recycler view the adapter is still built, but nothing displays it.
        if (recyclerView != null) {
            recyclerView.setAdapter(getAdapter());
        }
        setSpinnerText(getString(R.string.search_results));
        // Keeps the search field expanded instead of collapsed to an icon.
        getSearchView().setIconifiedByDefault(false);
    }

    @Override
    public final ReadingMode getReadingMode() {
        return this.mode;
    }
}
