/*
 * Narrows a loaded publication Resource to the publications whose cid appears in the given name
 * list. It stores the result as the repository's filteredResource and then hands that same value
 * to a result callback.
 */
package app.catalog.load;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilteredTitlesCallback extends Lambda implements Function1 {
    public final List<String> $nameFilter;
    public final CatalogRepository loader;
    public final Function1<Resource<List<Publication2>>, Unit> onResult;

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "resource");
        Iterable<Publication2> iterable = (List) resource.getData();
        ArrayList arrayList = null;
        if (iterable != null) {
            List<String> list = this.$nameFilter;
            arrayList = new ArrayList();
            // Order of the loaded data is kept: with a filter of [a, b] and loaded cids [b, c, a],
            // the result holds the publications for b and then a.
            for (Publication2 publication : iterable) {
                if (list.contains(((Publication2) publication).cid)) {
                    arrayList.add(publication);
                }
            }
        }
        CatalogRepository catalogRepository = this.loader;
        // Null data becomes an Error resource. Non-null data becomes a Success even when nothing
        // matches and the list is empty.
        Resource<List<Publication2>> success = arrayList == null ? new Resource.Error<>("", false, null, false, 28) : new Resource.Success<>(arrayList, false);
        Objects.requireNonNull(catalogRepository);
        // The state is stored before the callback runs, so the callback and any later reader of
        // filteredResource see the same value.
        catalogRepository.filteredResource = success;
        this.onResult.invoke(this.loader.filteredResource);
        return Unit.INSTANCE;
    }

    public FilteredTitlesCallback(CatalogRepository catalogRepository, Function1<? super Resource<List<Publication2>>, Unit> function1, List<String> list) {
        super(1);
        this.loader = catalogRepository;
        this.onResult = (Function1<Resource<List<Publication2>>, Unit>) (Function1) function1;
        this.$nameFilter = list;
    }
}
