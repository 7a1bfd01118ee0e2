/*
 * On click, wraps each held category in a HubItem.Category and publishes a hub category popup menu
 * for the held filter through the model's filter-state live data, anchored on the clicked view. It
 * then resets that value to null. A null category list makes the click do nothing, while an empty
 * list still posts a menu with no items.
 */
package app.publications.search;

import kotlin.collections.CollectionsKt;
import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.ArrayList;
import java.util.List;

import app.catalog.filtermenu.HubCategoryPopupMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog4.Category;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.publications3.FilterStateProvider;

public final class HubCategoriesClickListener implements View.OnClickListener {
    public final List<Category> categories;
    public final FilterStateProvider model;
    public final NewspaperFilter filter;

    public HubCategoriesClickListener(List<Category> list, FilterStateProvider filterStateProvider, NewspaperFilter newspaperFilter) {
        this.categories = list;
        this.model = filterStateProvider;
        this.filter = newspaperFilter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<Category> list = this.categories;
        FilterStateProvider filterStateProvider = this.model;
        NewspaperFilter newspaperFilter = this.filter;
        int i2 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
        Intrinsics.checkNotNullParameter(filterStateProvider, "$model");
        Intrinsics.checkNotNullParameter(newspaperFilter, "$filter");
        // Only the model and filter are checked for null; the category list may be null, which
        // skips the menu entirely.
        if (list != null) {
            MutableLiveData<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
            List<Category> list2 = this.categories;
            // The list is sized to the category count, and the wrapped items keep the order of the
            // categories; for example, three categories give three entries.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            for (Category category : list2) {
                arrayList.add(new HubItem.Category(category));
            }
            Intrinsics.checkNotNull(view);
            filterState.setValue(new HubCategoryPopupMenu(newspaperFilter, arrayList, view));
            // Resetting to null right after posting keeps the menu from being delivered again to
            // observers that attach later.
            filterStateProvider.getFilterState().setValue(null);
        }
    }
}
