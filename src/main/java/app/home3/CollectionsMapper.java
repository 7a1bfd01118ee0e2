package app.home3;

import app.reader.actions.SmartPopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Two uses depending on the target. e() needs a SmartPopupWindow target; g() needs a one-argument
 * function returning Boolean.
 */
public final class CollectionsMapper implements iq.j_2, iq.c_2 {
    public final Object target;

    public CollectionsMapper(Object target) {
        this.target = target;
    }

    @Override
    public final Object e(Object json, Object jsonArray) {
        SmartPopupWindow target = (SmartPopupWindow) this.target;
        Object collections = json;
        target.collectionsJson = (JsonElement) jsonArray;
        JsonElement jsonElement = (JsonElement) collections;
        // Throws unless the first argument is a JSON object with a collections array. It is
        // returned unchanged.
        JsonArray arra = jsonElement.getAsJsonObject().get("collections").getAsJsonArray();
        target.loadArticles(arra, (JsonElement) jsonArray);
        json = collections;
        return json;
    }

    @Override
    public final boolean g(Object p0) {
        return ((Boolean)(
                (sr.l) target).invoke(p0)).booleanValue();
    }
}
