/*
 * RxJava Function with two shared instances. ARRAY_PARSER turns a JSON array into a list of
 * AnalyticProfile results, one per element in order. ITEMS_SELECTOR returns the items member of a
 * JSON object.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.analytics.customprofiles.AnalyticProfile;

import java.util.ArrayList;

public final class JsonListParser implements io.reactivex.functions.Function {
     public static final JsonListParser ARRAY_PARSER = new JsonListParser(0);
    public static final JsonListParser ITEMS_SELECTOR = new JsonListParser(1);

    public final int mode;

    public JsonListParser(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 0:
                JsonElement entity = ((JsonElement) t);
                ArrayList list = new ArrayList();
                // Any non-array input, JSON null included, gives an empty list rather than an
                // error.
                if (entity.isJsonArray()) {
                    for (JsonElement policy : entity.getAsJsonArray()) {
                        list.add(AnalyticProfile.AnalyticProfileParser.parse(policy));
                    }
                }
                return list;
            default:
                JsonObject jsonObject = ((JsonElement) t).getAsJsonObject();
                // Null when items is absent; a non-object input throws from getAsJsonObject.
                return jsonObject.get("items");
        }
    }
}
