/*
 * Key handler that submits a search when Enter is released. It hides the keyboard, then notifies
 * the search listener if one is set, and marks the event as handled.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import com.evsanor.dravino.android.view.SearchView;

public final class SearchKeyListener implements View.OnKeyListener {
    public final SearchView searchView;

    public SearchKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onKey(View v, int i, KeyEvent event) {
        SearchView searchView = this.searchView;
        // Enter key-down and every other key return false, so the view handles them as usual.
        if (i != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        searchView.hideKeyboard();
        SearchView.SearchListener searchListener = searchView.getListener();
        if (searchListener != null) {
            searchListener.onSearchSubmitted();
        }
        return true;
    }
}
