/*
 * Maps a JSON reply to the CID strings it holds, or to an empty list when the reply is not an
 * array.
 */
package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class CidListMapper extends Lambda<Object> implements Function1<JsonElement, Object> {
    public static final CidListMapper INSTANCE = new CidListMapper();

    public CidListMapper() {
        super(1);
    }

    @Override
    public final Object invoke(JsonElement result) {
        Object cids;
        // An object or primitive reply yields EmptyList, not an error.
        if (result.isJsonArray()) {
            JsonArray array = result.getAsJsonArray();
            ArrayList<String> list = new ArrayList<>(array.size());
            cids = list;
            for (JsonElement element : array) {
                // Each element must be an object with a CID member, otherwise this throws;
                // [{"CID":"a"},{"CID":"b"}] gives ["a","b"].
                list.add(element.getAsJsonObject().get("CID").getAsString());
            }
        } else {
            cids = EmptyList.INSTANCE;
        }

        return cids;
    }
}
