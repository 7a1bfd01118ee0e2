package app.authorization.collect;

import android.view.View;

import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;

import app.publications3.SearchViewModel;

/**
 * Click on a row of a list adapter. kind 4: the "load stories" row of the search results list
 * runs the article search for the typed query; the row goes away, and the articles follow when
 * they arrive. Other kinds do nothing.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AdapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 4: {
                SearchResultsArticlesAdapter adapter = (SearchResultsArticlesAdapter) this.target;
                SearchViewModel viewModel = adapter.getViewModelRef().get();
                if (viewModel != null) {
                    adapter.removeLoadStories();
                    viewModel.submitSearch();
                }
                return;
            }
            default:
        }
    }
}
