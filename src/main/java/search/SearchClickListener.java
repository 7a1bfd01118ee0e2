package search;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.category.BookmarksFragment;

import com.evsanor.dravino.android.search.SearchView;

/**
 * Search icons of the flows; kind picks the screen. 1: the bookmarks screen shows its search field
 * (hidden until then), focuses it and opens the keyboard.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                BookmarksFragment fragment = (BookmarksFragment) target;
                SearchView searchView = fragment.getSearchView();
                searchView.setVisibility(View.VISIBLE);
                searchView.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchView, 0);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown search click " + kind);
        }
    }
}
