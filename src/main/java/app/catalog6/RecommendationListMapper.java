/*
 * Turns a JSON array of strings into search suggestions, one per element, in array order.
 */
package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public final class RecommendationListMapper implements io.reactivex.functions.Function {
    public static final RecommendationListMapper INSTANCE = new RecommendationListMapper();

    public RecommendationListMapper() {
    }

    @Override
    public final Object apply(Object o) {
        JsonElement jsonElement = (JsonElement) o;
        ArrayList<SearchApi.SearchSuggestion> itemsList = new ArrayList<>();

        // A null reply gives an empty list; a reply that is not an array makes getAsJsonArray
        // throw.
        if (jsonElement != null) {

            JsonArray jsonArray = jsonElement.getAsJsonArray();
            if (jsonArray != null) {
                itemsList = new ArrayList<>(jsonArray.size());

                for (int i = 0; i < jsonArray.size(); ++i) {
                    // ["news","sports"] gives two suggestions whose toString returns those texts;
                    // a non-string element throws.
                    itemsList.add(new SearchApi.SearchSuggestion(jsonArray.get(i).getAsString()));
                }
            }
        }
        return itemsList;
    }
}
