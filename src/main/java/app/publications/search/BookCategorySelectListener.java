package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.List;

import app.catalog.filtermenu.BookCategoryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import t1.m_2;
import tr.j_2;
import app.publications3.FilterStateProvider;

/**
 * Opens the book category filter menu for the bound filter and category list.
 */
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
        j_2.f(filterStateProvider, "$model");
        j_2.f(newspaperFilter, "$filter");
        j_2.f(list, "$bookCategories");
        // Unlike the hub categories listener, there is no null branch for the list here. The menu
        // is passed to the filter state and then null, so each click hands over a new menu.
        m_2<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
        j_2.c(view);
        filterState.k(new BookCategoryFilterMenu(newspaperFilter, list, view));
        filterStateProvider.getFilterState().k(null);
    }
}
