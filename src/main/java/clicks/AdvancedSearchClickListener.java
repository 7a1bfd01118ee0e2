package clicks;

import android.content.Intent;
import android.view.View;

import app.di.AppContainer;
import app.search2.AdvancedSearchItem;
import com.evsanor.dravino.android.search.SearchView;
import navigation.PageController;

/**
 * The "advanced search" row of the search drop-down: closes the drop-down and opens the full
 * search screen with the text typed so far. Created with id 8.
 */
public final class AdvancedSearchClickListener implements View.OnClickListener {
    public final AdvancedSearchItem item;
    public final int id;

    public AdvancedSearchClickListener(AdvancedSearchItem item, int id) {
        this.item = item;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        SearchView searchView = item.adapter.searchView;
        String query = searchView.getQuery();
        searchView.clearFocusAndHideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("search_text", query);
        // The same request code the drop-down's other search openings use.
        intent.putExtra("requestForResult", 511);
        AppContainer.getExistingInstance().getNavigationController()
                .showSearch(PageController.forSearch(item.adapter.getContext()), intent);
    }
}
