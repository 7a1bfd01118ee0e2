/*
 * Focus handler for the SearchView input. Every focus change refreshes the view's icons, and
 * losing focus is reported to the search listener, when one is set, as a back click.
 */
package app.ui;

import android.view.View;

import com.evsanor.dravino.android.view.SearchView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SearchView searchView = this.searchView;
        searchView.updateIcons();
        if (!hasFocus) {
            SearchView.SearchListener searchListener = searchView.getListener();
            if (searchListener != null) {
                searchListener.onBackClicked();
            }
        }
    }
}
