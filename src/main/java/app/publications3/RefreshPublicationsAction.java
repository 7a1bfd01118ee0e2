/*
 * Takes a Boolean, read as whether combined services are present, refreshes the filter items of a
 * PublicationsHubViewModel and then rebuilds its hub sections. When filter data exists, it
 * invalidates the cached items for the current newspaper filter and fetches new ones. A non-empty
 * result replaces filtersState and reposts filterData with the new items.
 */
package app.publications3;

import app.access.Resource;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.publications3.FilterDataSource.FilterData;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import filterbuttons.FilterItemsCache;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

public final class RefreshPublicationsAction extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public RefreshPublicationsAction(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        refresh((Boolean) obj);
        return Unit.INSTANCE;
    }

    private final void refresh(Boolean bool) {
        // A null Boolean throws here, before any state changes.
        Intrinsics.checkNotNull(bool);
        boolean hasCombinedServices = bool;
        PublicationsHubViewModel.LocalStoreFilters data = this.viewModel.filtersState.getData();
        if (data != null) {
            // hasServiceContent is only ever raised in this method, so once true it stays true
            // across later calls.
            if (this.viewModel.isHotSpotAvailable()) {
                this.viewModel.hasServiceContent = true;
            }
            // Invalidating first makes getItems build the items again for this filter instead of
            // returning cached ones.
            FilterItemsCache.getInstance().invalidate(data.newspaperFilter);
            List filter = FilterItemsCache.getInstance().getItems(this.viewModel.hasServiceContent, data.newspaperFilter, hasCombinedServices);
            // An empty list leaves filtersState and filterData as they were.
            if (!filter.isEmpty()) {
                this.viewModel.filtersState = new Resource.Success<>(new PublicationsHubViewModel.LocalStoreFilters(data.newspaperFilter, filter), false);
                FilterData filterData = this.viewModel.filterData.getValue();
                // If filterData has no value yet, nothing is posted and only filtersState changes.
                if (filterData != null) {
                    MutableLiveData<FilterData> viewState = this.viewModel.filterData;
                    List<Category> categories = filterData.categories;
                    List<CountryCount> countries = filterData.countries;
                    List<LanguageFilter> languages = filterData.languages;
                    RegionsInfo regions = filterData.regions;
                    // Categories, countries, languages and regions carry over unchanged; only the
                    // items list is replaced.
                    viewState.postValue(new FilterData(categories, countries, languages, regions, filter));
                }
            }
        }
        // Sections are rebuilt on every call, even when no filter data exists or the item list
        // came back empty.
        this.viewModel.buildHubSections();
    }
}
