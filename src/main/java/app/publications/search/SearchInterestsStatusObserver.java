/*
 * Shows each search status Resource in the interests view's loading status view, passing the
 * localized searching text to LoadingStatusHelper.showStatus as the message.
 */
package app.publications.search;

import app.access.Resource;
import app.ui.LoadingStatusHelper;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchInterestsStatusObserver implements Observer {
    public final SearchResultsInterestsView view;

    @Override
    public final void onChanged(Object e) {
        SearchResultsInterestsView this$0 = view;
        Resource<Boolean> result = (Resource) e;
        int i = SearchResultsInterestsView.DEFAULT_SPAN;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null Resource throws here, before the status view is read.
        Intrinsics.checkNotNullParameter(result, "result");
        LoadingStatusView loadingStatusView = this$0.loadingStatusView;
        if (loadingStatusView != null) {
            // The searching text is resolved from the view's context on every change.
            LoadingStatusHelper.showStatus(result, loadingStatusView, this$0.getContext().getResources().getString(R.string.searching));
        } else {
            // The status view must be set before the first status arrives; otherwise this throws
            // an uninitialized-property exception.
            Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
            throw null;
        }
    }

    public SearchInterestsStatusObserver(SearchResultsInterestsView view) {
        this.view = view;
    }
}
