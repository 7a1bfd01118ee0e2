/*
 * Function with two parsers chosen by mode. urlParser reads a url string from an object, and
 * urlListParser turns an array of strings into HistoryItem objects.
 */
package app.catalog6;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import app.search2.HistoryItem;

import java.util.ArrayList;

public final class UrlListParser implements io.reactivex.functions.Function {
    public static final UrlListParser urlListParser = new UrlListParser(1);
    public static final UrlListParser urlParser = new UrlListParser(0);
    public final int mode;

    public UrlListParser(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return ((JsonElement) obj).getAsJsonObject().get("url").getAsString();
            default:
                JsonElement jsonElement = (JsonElement) obj;
                ArrayList arrayList = new ArrayList();
                // A null input gives an empty list; an array ["a","b"] gives two HistoryItems in
                // that order.
                if (jsonElement != null) {
                    JsonArray asJsonArray = jsonElement.getAsJsonArray();
                    if (asJsonArray != null) {
                        arrayList = new ArrayList(asJsonArray.size());
                        // Every element must be readable with getAsString, since it is called on
                        // each one.
                        for (int i = 0; i < asJsonArray.size(); i++) {
                            arrayList.add(new HistoryItem(asJsonArray.get(i).getAsString()));
                        }
                    }
                }
                return arrayList;
        }
    }
}
