/*
 * Request builders for page sets: create one from an issue's pages, read it or its direct link,
 * store its collections, and read the collections of many page sets at once. Each builds a
 * LocaleFormatter for a v1/pagesets path on the given Service and returns that request's Single.
 */
package app.catalog6;

import app.auth.ResponseHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import json.JsonUtils;
import social.gift.ReaderTag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PageSetApi {
    /**
     * str is the page set id; the JSON body is sent as its string form with a PUT.
     */
    public static io.reactivex.Single<JsonElement> postCollections(String str, Service service, JsonObject jsonObject) {
        LocaleFormatter localeFormatter = new LocaleFormatter(service, String.format("v1/pagesets/%s/collections/", str));
        localeFormatter.body = jsonObject.toString();
        return localeFormatter.put();
    }

    /**
     * POSTs {"issue": issueId, "pages": [...]} and maps the reply to its id string; for example, a
     * reply {"id":"p7"} gives "p7".
     */
    public static io.reactivex.Single<String> fetchPagesForIssue(Service service, String issueId, Set<Integer> pages) {
        LocaleFormatter localeFormatter = new LocaleFormatter(service, "v1/pagesets/");
        JsonUtils.ObjectBuilder builder = new JsonUtils.ObjectBuilder();
        builder.json.addProperty("issue", issueId);
        builder.json.add("pages", JsonUtils.toJsonArray(pages));
        localeFormatter.setBody(builder.json);
        return localeFormatter.post().map(IdExtractor.instance);
    }

    public static io.reactivex.Single<JsonElement> getPageSetDirectLink(String str, Service service) {
        return new LocaleFormatter(service, String.format("v1/pagesets/%s/directlink/", str)).get();
    }

    public static io.reactivex.Single<JsonElement> getPageSet(Service service, String pageSetId) {
        return new LocaleFormatter(service, String.format("v1/pagesets/%s", pageSetId)).get();
    }

    public static io.reactivex.Single<HashMap<String, Set<ReaderTag>>> getCollectionsForPageSets(Service service, Set<String> set) {
        // Single.zip over no sources would emit no map, so an empty id set short-circuits to an
        // empty map.
        if (set.isEmpty()) {
            return io.reactivex.Single.just(new HashMap<>());
        }
        // Builds one GET per id, kept in the id set's iteration order. zip then hands the replies
        // to the ResponseHandler in that order, along with the same set.
        Set linkedHashSet = new LinkedHashSet(set.size());
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            linkedHashSet.add(new LocaleFormatter(service, String.format("v1/pagesets/%s/collections/", it.next())).get());
        }
        ResponseHandler responseHandler = new ResponseHandler(set, 3);
        return io.reactivex.Single.zip(linkedHashSet, responseHandler);
    }
}
