/*
 * Shows each publication search status in the view's loading status view, using
 * LoadingStatusHelper.showStatus with the searching text.
 */
package app.publications.search;

import android.content.Context;

import app.access.Resource;
import app.ui.LoadingStatusHelper;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPublicationsStatusObserver implements Observer {
    public final SearchResultsPublicationsView view;
    /**
     * This stored context, not the view's own, supplies the searching text on every change.
     */
    public final Context context;

    public SearchPublicationsStatusObserver(SearchResultsPublicationsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final void onChanged(Object status) {
        SearchResultsPublicationsView this$0 = view;
        Context context = this.context;
        Resource<Boolean> result = (Resource) status;
        int i = SearchResultsPublicationsView.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // A null view, context or Resource throws here, before the status view is read.
        Intrinsics.checkNotNullParameter(result, "result");
        LoadingStatusView loadingStatusView = this$0.loadingStatus;
        if (loadingStatusView != null) {
            LoadingStatusHelper.showStatus(result, loadingStatusView, context.getResources().getString(R.string.searching));
        } else {
            // The loading status view must be set before the first change; otherwise an
            // uninitialized-property exception is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
            throw null;
        }
    }
}
