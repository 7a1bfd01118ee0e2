/*
 * Turns a JSON array of catalog entries into a list of RecentOrder records, each stamped with the
 * id of the Service given at construction, and is used as a one-argument Kotlin function. For each
 * element it reads "cid" and, when not JSON null, "w", "h" and "d". The "d" value is parsed as a
 * yyyyMMdd date after its dashes are removed. An element that throws while these fields are read
 * is logged under the "CatalogService" tag and left out. Null or non-array input gives an empty
 * list.
 */
package app.catalog6;

import app.catalog4.RecentOrder;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CatalogItemParser extends Lambda implements Function1 {
    public final Service service;

    @Override
    public final Object invoke(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        ArrayList arrayList = new ArrayList();
        if (jsonElement != null && jsonElement.isJsonArray()) {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between invocations.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            if (asJsonArray != null) {
                int size = asJsonArray.size();
                for (int i = 0; i < size; i++) {
                    // This cast sits outside the try block, so its exception is not caught by the
                    // skip-on-error handler below.
                    JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                    RecentOrder recentOrder = new RecentOrder();
                    try {
                        recentOrder.catalogId = asJsonObject.getAsJsonPrimitive("cid").getAsString();
                        // JsonObject.get returns null for an absent key, so a missing "w"
                        // (likewise "h" or "d") throws here and the whole element is skipped. An
                        // explicit JSON null only leaves the field unset.
                        if (!asJsonObject.get("w").isJsonNull()) {
                            recentOrder.width = asJsonObject.getAsJsonPrimitive("w").getAsInt();
                        }
                        if (!asJsonObject.get("h").isJsonNull()) {
                            recentOrder.height = asJsonObject.getAsJsonPrimitive("h").getAsInt();
                        }
                        if (!asJsonObject.get("d").isJsonNull()) {
                            String asString = asJsonObject.getAsJsonPrimitive("d").getAsString();
                            Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                            // With the dashes stripped, both dashed and plain eight-digit forms
                            // match the yyyyMMdd pattern.
                            recentOrder.issueDate = simpleDateFormat.parse(asString.replace("-", ""));
                        }
                        recentOrder.serviceId = this.service.id;
                    } catch (Throwable th) {
                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        logger.tag("CatalogService");
                        logger.e(th);
                        // Items that fail to parse are skipped.
                        continue;
                    }
                    // Reached only when every read in the try block succeeded, so no partly filled
                    // record is ever added.
                    arrayList.add(recentOrder);
                }
            }
        }
        return arrayList;
    }

    public CatalogItemParser(Service service) {
        // The arity passed to Lambda is 1, matching Function1.
        super(1);
        this.service = service;
    }
}
