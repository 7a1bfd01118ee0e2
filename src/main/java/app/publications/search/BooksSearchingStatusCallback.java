package app.publications.search;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsBooksView;
import com.evsanor.dravino.android.view.LoadingStatusView;

import common.ResultStatusBinder;
import data.Resource;
import t1.n_2;
import tr.j_2;

public final class BooksSearchingStatusCallback implements n_2 {
    public final SearchResultsBooksView resultsView;
    public final Context context;

    public BooksSearchingStatusCallback(SearchResultsBooksView searchResultsBooksView, Context context) {
        this.resultsView = searchResultsBooksView;
        this.context = context;
    }

    @Override // t1.n_2
    public final void b(Object obj) {
        SearchResultsBooksView searchResultsBooksView = this.resultsView;
        Context context = this.context;
        Resource resource = (Resource) obj;
        int i2 = SearchResultsBooksView.defaultValue;
        j_2.f(searchResultsBooksView, "this$0");
        j_2.f(context, "$context");
        j_2.f(resource, "result");
        LoadingStatusView loadingStatusView = searchResultsBooksView.loadingStatusView;
        if (loadingStatusView != null) {
            ResultStatusBinder.bind(resource, loadingStatusView, context.getResources().getString(R.string.searching));
        } else {
            j_2.o("loadingStatusView");
            throw null;
        }
    }
}
