/*
 * Observes loading results for the book search results view and shows each result in that view's
 * loading status widget, labelled with the localized searching text. The held context is used only
 * to look up that string.
 */
package app.publications.search;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsBooksView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.ui.LoadingStatusBinder;
import app.access.Resource;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BooksSearchingStatusCallback implements Observer {
    public final SearchResultsBooksView resultsView;
    public final Context context;

    public BooksSearchingStatusCallback(SearchResultsBooksView searchResultsBooksView, Context context) {
        this.resultsView = searchResultsBooksView;
        this.context = context;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        SearchResultsBooksView searchResultsBooksView = this.resultsView;
        Context context = this.context;
        Resource resource = (Resource) obj;
        int i2 = SearchResultsBooksView.defaultValue;
        Intrinsics.checkNotNullParameter(searchResultsBooksView, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(resource, "result");
        // The status view is a late-set field of the results view. If a result arrives before it
        // is set, an uninitialized-property exception is thrown instead of the update being
        // dropped.
        LoadingStatusView loadingStatusView = searchResultsBooksView.loadingStatusView;
        if (loadingStatusView != null) {
            LoadingStatusBinder.bind(resource, loadingStatusView, context.getResources().getString(R.string.searching));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
            throw null;
        }
    }
}
