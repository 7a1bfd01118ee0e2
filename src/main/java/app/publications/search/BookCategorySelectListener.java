/*
 * On click, publishes a book category filter menu for the held filter and category list through
 * the held model's filter-state live data, anchored on the clicked view. It then resets that value
 * to null, so the menu action is delivered as a single event.
 */
package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.List;

import app.catalog.filtermenu.BookCategoryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.publications3.FilterStateProvider;

public final class BookCategorySelectListener implements View.OnClickListener {
    public final FilterStateProvider model;
    public final NewspaperFilter filter;
    public final List bookCategories;

    public BookCategorySelectListener(FilterStateProvider filterStateProvider, NewspaperFilter newspaperFilter, List list) {
        this.model = filterStateProvider;
        this.filter = newspaperFilter;
        this.bookCategories = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterStateProvider filterStateProvider = this.model;
        NewspaperFilter newspaperFilter = this.filter;
        List list = this.bookCategories;
        int i2 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
        Intrinsics.checkNotNullParameter(filterStateProvider, "$model");
        Intrinsics.checkNotNullParameter(newspaperFilter, "$filter");
        // All three captured values must be non-null; if any one is null, the click throws here
        // before anything is published.
        Intrinsics.checkNotNullParameter(list, "$bookCategories");
        MutableLiveData<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
        // The clicked view becomes the menu anchor, so a null view throws instead of opening a
        // menu with no anchor.
        Intrinsics.checkNotNull(view);
        filterState.setValue(new BookCategoryFilterMenu(newspaperFilter, list, view));
        filterStateProvider.getFilterState().setValue(null);
    }
}
