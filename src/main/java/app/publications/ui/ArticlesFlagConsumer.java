package app.publications.ui;

import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;

import tr.Intrinsics;

/**
 * Acts only on true. It sets the retry flag back to false so it fires once, then removes every
 * row, headers included. False is ignored.
 */
public final class ArticlesFlagConsumer implements t1.n_2 {

    public final SearchResultsArticlesAdapter adapter;

    public ArticlesFlagConsumer(SearchResultsArticlesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void b(Object obj) {
        SearchResultsArticlesAdapter this$0 = adapter;
        boolean booleanValue = (Boolean) obj;
        Intrinsics.f(this$0, "this$0");
        if (booleanValue) {
            SearchViewModel viewModel = this$0.viewModelRef.get();
            t1.m_2<Boolean> liveData = null;
            if (viewModel != null) {
                liveData = viewModel.retryLiveData;
            }
            if (liveData != null) {
                liveData.k(Boolean.FALSE);
            }
            // The size is read before clearing because the removed range needs it.
            int l = this$0.mData.size();
            this$0.mData.clear();
            this$0.notifyItemRangeRemoved(0, l);
            // Header rows were removed with the rest, so the count restarts at 0.
            this$0.headerCount = 0;
        }
    }
}
