/*
 * Turns the JSON array that CollectionsViewModel.loadCollections reads from cache or fetches into
 * a list of Collection objects. The configured default category and the home layout mode decide
 * which collections are kept.
 */
package app.collections2;

import app.config.AppConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CollectionsJsonMapper extends Lambda implements Function1 {
    public final CollectionsViewModel viewModel;

    public CollectionsJsonMapper(CollectionsViewModel collectionsViewModel) {
        super(1);
        this.viewModel = collectionsViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        JsonElement jsonElement2 = (JsonElement) o;
        Intrinsics.checkNotNullParameter(jsonElement2, "jsonElement");
        CollectionsViewModel collectionsViewModel = this.viewModel;
        // The default category comes from the build params, and an empty value falls back to
        // "latest-news". The filter below compares each collection's category with the result.
        String str = collectionsViewModel.appConfiguration.oemBuildParams.defaultCategory;
        if (str.length() == 0) {
            str = "latest-news";
        }
        JsonArray asJsonArray = jsonElement2.getAsJsonArray();
        ArrayList arrayList = new ArrayList();
        int size = asJsonArray.size();
        for (int i = 0; i < size; i++) {
            Collection collection = new Collection(asJsonArray.get(i).getAsJsonObject());
            // In a multiple-RSS home layout, every collection is kept. Otherwise only type-2
            // collections outside the default category are kept, e.g. with "latest-news" a type-2
            // "latest-news" collection is dropped.
            if ((collection.type == 2 && !Intrinsics.areEqual(collection.category, str)) || AppConfig.HomeLayoutMode.Companion.isMultipleRssMode(collectionsViewModel.appConfiguration.oemBuildParams.homeLayoutMode)) {
                arrayList.add(collection);
            }
        }
        // Returns a new list in the array's order. An empty array, or one where every item is
        // filtered out, gives an empty list.
        return arrayList;
    }
}
