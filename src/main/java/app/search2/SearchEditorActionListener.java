/*
 * Editor action listener that submits the search view's query for any action or key event.
 */
package app.search2;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evsanor.dravino.android.search.SearchView;

/**
 * A default implementation of editor action listener for the search view.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchView searchView;

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        searchView.submitQuery();
        // Returning true marks the action as handled.
        return true;
    }
}
