/*
 * Turns a list of loaded newspapers into hub list entries, one HubItem.Newspaper per publication
 * in input order, each with the regional flag given at construction. loadHubItems() creates one
 * per call and runs it as the map step after sorting.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class HubItemMapper extends Lambda implements Function1 {
    public final boolean isRegionalEdition;

    public HubItemMapper(boolean isRegionalEdition) {
        super(1);
        this.isRegionalEdition = isRegionalEdition;
    }

    @Override
    public final Object invoke(Object value) {
        Iterable newspapers = (List) value;
        Intrinsics.checkNotNullParameter(newspapers, "newspapers");
        boolean regional = this.isRegionalEdition;
        // Presized to the input size when it is a collection, else to 10; an empty list yields an
        // empty result.
        ArrayList hubItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newspapers, 10));
        for (Publication2 newspaper : (Iterable<Publication2>) newspapers) {
            hubItems.add(new HubItem.Newspaper(newspaper, true, regional, false, false, 16, null));
        }
        return hubItems;
    }
}
