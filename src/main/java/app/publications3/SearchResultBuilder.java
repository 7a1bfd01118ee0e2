/*
 * Turns a search Resource into a Resource of SearchResultState for a BookSearchViewModel. It first
 * collects featured hot-spot documents when the loader's filter is FeaturedByHotSpot with nothing
 * narrowing it. If the resource carries a PublicationsSearchResult, those documents go before the
 * mapped newspapers and the result's filter lists are copied into a new state. That state, or null
 * when there is no data, is mapped back onto the same resource.
 */
package app.publications3;

import app.access.Resource;
import app.catalog2.FeaturedContentRepository;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.Document;
import com.evsanor.dravino.android.publications.model.FeaturedDocument;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.HubItemViewKt;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import common.AppSession;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class SearchResultBuilder extends Lambda implements Function1 {
    public final BookSearchViewModel viewModel;

    public SearchResultBuilder(BookSearchViewModel bookSearchViewModel) {
        super(1);
        this.viewModel = bookSearchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return buildResult((Resource) obj);
    }

    Resource buildResult(Resource resource) {
        ArrayList arrayList = new ArrayList<>();
        // The loader's current filter decides the featured block, while owner.filter below decides
        // the country list; these are two separate filters.
        NewspaperFilter searchFilter = viewModel.searchLoader.currentFilter;
        List countries = null;
        SearchResultState state = null;
        // Featured hot-spot documents lead the list only when no narrowing filter is set.
        if (searchFilter.mode == NewspaperFilter.FilterMode.FeaturedByHotSpot && searchFilter.region == null && searchFilter.country == null
                && searchFilter.category == null && searchFilter.getLanguage() == null && searchFilter.customCategory == null) {
            // featuredDocuments is a static list, read as it stands at call time.
            Iterable iterable = FeaturedContentRepository.featuredDocuments;
            Collection documents;
            if (iterable != null) {
                // The initial capacity equals the source size when the source is a Collection, and
                // 10 otherwise.
                ArrayList documents2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                documents = documents2;
                for (Document document : (Iterable<Document>) iterable) {
                    FeaturedDocument featuredDocument = HubItemViewKt.toFeaturedDocument(document);
                    HubItem.FeaturedDocumentItem item = new HubItem.FeaturedDocumentItem(featuredDocument);
                    documents2.add(new HubItemView.FeaturedContentDocument(item));
                }
            } else {
                // A null featured list adds nothing to the items.
                documents = null;
            }
            arrayList.addAll(documents == null ? EmptyList.INSTANCE : documents);
        }
        if (resource != null) {
            PublicationsSearchResult publicationsSearchResult = (PublicationsSearchResult) resource.getData();
            if (publicationsSearchResult != null) {
                BookSearchViewModel owner = this.viewModel;
                NewspaperFilter filter = owner.filter;
                CountryCount country;
                // A country in owner.filter wins over the result's countries: with a country C
                // set, countries becomes the one-element list [C].
                if (filter != null) {
                    country = filter.country;
                } else {
                    country = null;
                }
                if (country != null) {
                    countries = CollectionsKt.listOf(country);
                }
                Service service = AppSession.currentService();
                // A null current service counts as not a hotspot.
                boolean hotSpotService = service != null && service.isHotspot();
                NewspaperFilter resultFilter = publicationsSearchResult.getFilter();
                // Featured items come first, followed by whatever mapPublications returns for the
                // result's newspapers.
                List newspapers = CollectionsKt.plus(arrayList, owner.mapPublications(publicationsSearchResult.getNewspapers()));
                if (countries == null) {
                    countries = publicationsSearchResult.getCountries();
                }
                List<Category> categories = publicationsSearchResult.getCategories();
                List<LanguageFilter> languages = publicationsSearchResult.getLanguages();
                RegionsInfo regions = publicationsSearchResult.getRegions();
                List<Category> customCategories = publicationsSearchResult.getCustomCategories();
                // Filters are hidden only when the result's own filter is FeaturedByHotSpot and
                // the current service is a hotspot; either condition alone leaves them shown.
                boolean hideFilters = publicationsSearchResult.getFilter().mode == NewspaperFilter.FilterMode.FeaturedByHotSpot && hotSpotService;
                // Mask 1408 is 1024 + 256 + 128. Bit 128 forces bookCategories to null and bit 256
                // forces offset to 0, while regions, customCategories and hideFilters keep the
                // values passed here.
                state = new SearchResultState(resultFilter, newspapers, countries, categories, languages, regions, customCategories, null, 0, hideFilters, 1408);
            }
        }
        // When the resource holds no PublicationsSearchResult, state is still null, and that null
        // is mapped in.
        return resource.mapTo(state);
    }
}
