package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.List;

import app.catalog.filtermenu.CountryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import t1.m_2;
import tr.j_2;
import app.publications3.FilterStateProvider;

/**
 * Opens the country filter menu for the bound filter and country list.
 */
public final class CountriesClickListener implements View.OnClickListener {
    public final FilterStateProvider model;
    public final NewspaperFilter filter;
    public final List countries;

    public CountriesClickListener(FilterStateProvider filterStateProvider, NewspaperFilter newspaperFilter, List list) {
        this.model = filterStateProvider;
        this.filter = newspaperFilter;
        this.countries = list;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterStateProvider filterStateProvider = this.model;
        NewspaperFilter newspaperFilter = this.filter;
        List list = this.countries;
        int i2 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
        j_2.f(filterStateProvider, "$model");
        j_2.f(newspaperFilter, "$filter");
        j_2.f(list, "$countries");
        // The menu is passed to the filter state and null follows at once, so each click hands
        // over a new menu. The list has no null branch here.
        m_2<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
        j_2.c(view);
        filterState.k(new CountryFilterMenu(newspaperFilter, list, view));
        filterStateProvider.getFilterState().k(null);
    }
}
