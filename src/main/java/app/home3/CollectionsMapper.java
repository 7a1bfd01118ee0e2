/*
 * Passes RxJava callbacks on to one of two targets. One is a SmartPopupWindow, whose collections
 * it fills from a pair of JSON results. The other is a Kotlin predicate, and HomeViewModel uses
 * that form to filter account updates.
 */
package app.home3;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function1;

import app.reader.actions.SmartPopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * Two uses depending on the target. apply() needs a SmartPopupWindow target; test() needs a one-argument
 * function returning Boolean.
 */
public final class CollectionsMapper implements Predicate, BiFunction {
    public final Object target;

    public CollectionsMapper(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object json, Object jsonArray) {
        SmartPopupWindow target = (SmartPopupWindow) this.target;
        Object collections = json;
        // The second JSON element is stored on the window before parsing and is also handed to
        // parseCollections; the first argument is returned unchanged.
        target.collectionsJson = (JsonElement) jsonArray;
        JsonElement jsonElement = (JsonElement) collections;
        // The first argument must be a JSON object holding a "collections" array; Gson throws
        // otherwise, and a missing member fails with a null pointer.
        JsonArray arra = jsonElement.getAsJsonObject().get("collections").getAsJsonArray();
        target.parseCollections(arra, (JsonElement) jsonArray);
        json = collections;
        return json;
    }

    @Override
    public final boolean test(Object p0) {
        return ((Boolean)(
                (Function1) target).invoke(p0)).booleanValue();
    }
}
