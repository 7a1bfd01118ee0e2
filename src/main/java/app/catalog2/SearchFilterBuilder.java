/*
 * Turns a list from the catalog step into a Single of sorted newspapers. For a non-empty list it
 * builds a NewspaperFilter around that list and the service, loads newspapers through the loader's
 * CatalogRepository, and sorts them with NewspaperFilterLambda. An empty list gives an empty list
 * without touching the repository.
 */
package app.catalog2;

import kotlin.collections.SetsKt;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.PubHubConfiguration;
import com.evsanor.dravino.android.publications.model.PubHubConfigurationKt;
import com.evsanor.dravino.android.publications.model.Section;
import com.evsanor.dravino.android.publications.model.Sort;
import com.evsanor.dravino.android.publications.model.Type;

import rf.CatalogRepository;
import app.reactive.MapFunctionAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;

public final class SearchFilterBuilder extends Lambda implements Function1 {
    public final NewspapersLoader newspapersLoader;
    public final Service service;

    public SearchFilterBuilder(Service service, NewspapersLoader newspapersLoader) {
        super(1);
        this.service = service;
        this.newspapersLoader = newspapersLoader;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        if (!list.isEmpty()) {
            NewspaperFilter.FilterMode filterMode = NewspaperFilter.FilterMode.All;
            // The first section of the configuration whose type is Categories supplies the sort,
            // and any later ones are ignored.
            Iterator<Section> iterator = PubHubConfiguration.Companion.getPubHubConfiguration().getItems().iterator();
            Section categoriesSection = null;
            while (iterator.hasNext()) {
                Section section = iterator.next();
                if (SetsKt.setOf(Type.Categories).contains(section.getType())) {
                    categoriesSection = section;
                    break;
                }
            }
            Sort sort;
            NewspaperFilter.SortType sortType;
            // Falls back to Rate when there is no such section, the section has no sort, or the
            // sort has no SortType counterpart.
            if (categoriesSection == null || (sort = categoriesSection.getSort()) == null
                    || (sortType = PubHubConfigurationKt.toNewspaperFilterSortType(sort)) == null) {
                sortType = NewspaperFilter.SortType.Rate;
            }
            List singletonList = Collections.singletonList(this.service);
            // The incoming list and a one-element list holding the service go into the filter,
            // alongside mode All, an empty string and the chosen sort type.
            NewspaperFilter newspaperFilter = new NewspaperFilter(filterMode, "", sortType, null, null, false, false,
                    list, singletonList, -167772168);
            Single newspapers = ((CatalogRepository) this.newspapersLoader.repository.getValue())
                    .loadNewspapers(newspaperFilter);
            NewspaperFilterLambda filterLambda = new NewspaperFilterLambda(newspaperFilter);
            MapFunctionAdapter mapper = new MapFunctionAdapter(filterLambda, 3);
            // The same filter drives both the load and the sort, so the sort type chosen above
            // decides the final order.
            return new SingleMap<>(newspapers, mapper);
        }
        return Single.just(EmptyList.INSTANCE);
    }
}
