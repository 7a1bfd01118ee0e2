/*
 * Function pair for page set lists. parser turns a reply's pageSets array into ArticleItem
 * objects, and errorHandler replaces any error with an empty list.
 */
package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import kotlin.collections.CollectionsKt;
import social.gift.ArticleItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PageSetsParser implements io.reactivex.functions.Function {
    public static final PageSetsParser errorHandler = new PageSetsParser(1);
    public static final PageSetsParser parser = new PageSetsParser(0);
    public final int mode;

    public PageSetsParser(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                JsonArray asJsonArray = ((JsonElement) obj).getAsJsonObject().get("pageSets").getAsJsonArray();
                // Capacity is preset to the array size; an array of three objects yields three
                // ArticleItems in the same order.
                ArrayList arrayList = new ArrayList(asJsonArray.size());
                for (int i = 0; i < asJsonArray.size(); i++) {
                    arrayList.add(new ArticleItem(asJsonArray.get(i).getAsJsonObject()));
                }
                return arrayList;
            default:
                // Any throwable gives an empty list, so a failed load shows as no page sets.
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return CollectionsKt.emptyList();
        }
    }
}
