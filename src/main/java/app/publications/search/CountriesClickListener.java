/*
 * On click, publishes a country filter menu for the held filter and country list through the held
 * model's filter-state live data, anchored on the clicked view. It then clears the value again so
 * the menu is triggered only once.
 */
package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import java.util.List;

import app.catalog.filtermenu.CountryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.publications3.FilterStateProvider;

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
        Intrinsics.checkNotNullParameter(filterStateProvider, "$model");
        Intrinsics.checkNotNullParameter(newspaperFilter, "$filter");
        // A null model, filter or country list throws at this point, so nothing is posted.
        Intrinsics.checkNotNullParameter(list, "$countries");
        MutableLiveData<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
        Intrinsics.checkNotNull(view);
        filterState.setValue(new CountryFilterMenu(newspaperFilter, list, view));
        // Clearing right after setting makes the value a one-shot trigger; without it, a new
        // observer of the same live data would receive the country menu again.
        filterStateProvider.getFilterState().setValue(null);
    }
}
