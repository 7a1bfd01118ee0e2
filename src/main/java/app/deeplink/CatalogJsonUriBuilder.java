/*
 * Turns the server's JSON description of a catalog navigation path into an app URI by appending to
 * a Uri.Builder shared with its creator. Each array entry either ends the walk with an order link
 * for a publication or adds one filter query parameter chosen by its root name. A non-array
 * element leaves the builder unchanged. The builder is changed in place, so any parameters
 * appended before a return or an exception stay on it.
 */
package app.deeplink;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogJsonUriBuilder extends Lambda implements Function1 {
    public final Uri.Builder builder;

    public CatalogJsonUriBuilder(Uri.Builder builder) {
        super(1);
        this.builder = builder;
    }

    @Override
    public final Object invoke(Object jsonElement) {
        JsonElement element = (JsonElement) jsonElement;
        if (element.isJsonArray()) {
            Iterator<JsonElement> it = element.getAsJsonArray().iterator();
            while (it.hasNext()) {
                JsonObject asJsonObject = it.next().getAsJsonObject();
                // The first Publication entry wins: it sets path order and its cid and keeps the
                // filter parameters added by earlier entries. All later entries are skipped.
                if (Intrinsics.areEqual("Publication", asJsonObject.get("itemType").getAsString())) {
                    this.builder.path("order");
                    this.builder.appendQueryParameter("cid", asJsonObject.getAsJsonObject("item").get("cid").getAsString());
                    return this.builder.build();
                }
                // Any other entry is routed by its root name. Unknown names are ignored, and a
                // repeated name appends a repeated parameter.
                String asString = asJsonObject.getAsJsonObject("root").get("name").getAsString();
                if (asString != null) {
                    switch (asString) {
                        case "Languages":
                            this.builder.appendQueryParameter("language", asJsonObject.getAsJsonObject("item").get("iso").getAsString());
                            break;
                        case "BaseContentCatalog":
                            this.builder.appendQueryParameter("category", asJsonObject.getAsJsonObject("item").get("name").getAsString());
                            break;
                        case "PublicationTypes":
                            // Any publication type other than Newspapers becomes type=Magazines.
                            if (Intrinsics.areEqual("Newspapers", asJsonObject.getAsJsonObject("item").get("name").getAsString())) {
                                this.builder.appendQueryParameter("type", "Newspapers");
                                break;
                            } else {
                                this.builder.appendQueryParameter("type", "Magazines");
                                break;
                            }
                        case "Countries":
                            JsonElement jsonElement2 = asJsonObject.getAsJsonObject("item").get("iso");
                            // A JSON null iso sends the item's name as region; otherwise the iso
                            // code is sent as country.
                            if (jsonElement2.isJsonNull()) {
                                this.builder.appendQueryParameter("region", asJsonObject.getAsJsonObject("item").get("name").getAsString());
                                break;
                            } else {
                                this.builder.appendQueryParameter("country", jsonElement2.getAsString());
                                break;
                            }
                        default:
                            break;
                    }
                }
            }
        }
        // Example: an entry rooted at Languages with iso de, then one rooted at PublicationTypes
        // named Magazines, add language=de&type=Magazines to whatever path the builder already
        // had.
        return this.builder.build();
    }
}
