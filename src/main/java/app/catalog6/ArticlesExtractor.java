/*
 * One RxJava Function whose behaviour is chosen by mode: the three shared instances pick the items
 * element, the Articles array, or an empty list.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import app.search2.SearchAdapter;

import java.util.ArrayList;

public final class ArticlesExtractor implements io.reactivex.functions.Function {
    public static final ArticlesExtractor articlesExtractor = new ArticlesExtractor(1);
    public static final ArticlesExtractor emptyFallback = new ArticlesExtractor(2);
    public static final ArticlesExtractor itemsExtractor = new ArticlesExtractor(0);
    public final int mode;

    public ArticlesExtractor(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 returns the items element unchanged, or null when it is absent. Mode 1 requires
        // Articles to be an array. Any other mode ignores its input.
        switch (this.mode) {
            case 0:
                return ((JsonElement) obj).getAsJsonObject().get("items");
            case 1:
                return ((JsonElement) obj).getAsJsonObject().get("Articles").getAsJsonArray();
            default:
                int viewType = SearchAdapter.DEFAULT_ITEM_TYPE;
                // Errors fall back to an empty list
                return new ArrayList(0);
        }
    }
}
