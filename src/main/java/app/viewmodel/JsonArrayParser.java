/*
 * Stateless mapper that converts a JSON element into a CollectionList; ProfileSelectHandler uses
 * the shared INSTANCE when mapping the collections response.
 */
package app.viewmodel;

import com.google.gson.JsonElement;

import social.gift.CollectionList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonArrayParser extends Lambda implements Function1 {
    public static final JsonArrayParser INSTANCE = new JsonArrayParser();

    public JsonArrayParser() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        JsonElement it = (JsonElement) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Gson's getAsJsonArray throws IllegalStateException when the element is not a JSON array.
        return CollectionList.fromJsonArray(it.getAsJsonArray());
    }
}
