/*
 * Maps a search Resource to a Resource of onboarding NewspaperItem rows while keeping its state
 * through mapTo. PublicationsViewModel applies it with Transformations.map to build
 * searchResultsFlow.
 */
package app.publications4;

import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import app.mode.OemOnboardingItem;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class NewspaperListMapper extends Lambda implements Function1 {
    public static final NewspaperListMapper INSTANCE = new NewspaperListMapper();

    public NewspaperListMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<PublicationsSearchResult> resource = (Resource) obj;
        Resource<List<Publication2>> newspapers;
        List newspaperList;
        PublicationsSearchResult data = resource.getData();
        // If the resource has no data or no newspapers resource, the list stays null and mapTo
        // receives null.
        if (data != null && (newspapers = data.getNewspapers()) != null) {
            newspaperList = newspapers.getData();
        } else {
            newspaperList = null;
        }
        if (newspaperList != null) {
            List<Publication2> list = newspaperList;
            // The list is presized to the source size; collectionSizeOrDefault falls back to 10
            // only for non-collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Publication2 publication2 : list) {
                // Each publication is wrapped in order, one item per entry, with no filtering.
                arrayList.add(new OemOnboardingItem.NewspaperItem(publication2));
            }
            newspaperList = arrayList;
        }
        return resource.mapTo(newspaperList);
    }
}
