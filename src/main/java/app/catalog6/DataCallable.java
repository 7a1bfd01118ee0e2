/*
 * Runs one of two background lookups chosen by kind: kind 0 treats arg as a Service and fetches
 * its thumbnail URL list from the server, and any other kind treats arg as a CachedSource and
 * reads that collection's stored articles as a JSON array. An instance is built with its argument
 * and kind, then handed to a caller such as Single.fromCallable, which invokes call on its own
 * thread.
 */
package app.catalog6;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.sax.Element;

import storage.ArticleStore;
import db.BaseDbAdapter;
import app.homefeed2.CachedSource;
import app.issue.ListTextAppender;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DataCallable implements Callable {
    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // Thumbnail URLs of the service
                Service service = (Service) arg;
                ArrayList<String> urls = new ArrayList<>();
                ServerRequest request = new ServerRequest("get-thumbnail-urls", false);
                request.includeAuth = false;
                // The listener appends the text of each thumbnailUrl element under thumbnailUrls
                // to urls as it ends, so the list fills during sendWithDefaultTimeout; an answer
                // with no such elements gives an empty list.
                Element urlElement = request.responseElement.getChild("thumbnailUrls").getChild("thumbnailUrl");
                urlElement.setEndTextElementListener(new ListTextAppender(urls, 2));
                request.sendWithDefaultTimeout(service, null);
                return urls;
            default:
                // Stored articles of the source's collection
                CachedSource source = (CachedSource) arg;
                ArticleStore db = source.articleDatabase;
                String col = source.collectionId;

                JsonArray entries = new JsonArray();
                // sqlEscapeString quotes and escapes the collection id before it is joined into
                // the where clause.
                Cursor cursor = BaseDbAdapter.query(db.helper.getReadableDatabase(), "articles", null,
                        "collection_id=" + DatabaseUtils.sqlEscapeString(col), null, null);

                if (cursor != null) {
                    try {
                        while (cursor.moveToNext())
                            entries.add(JsonParser.parseString(cursor.getString(cursor.getColumnIndex("article_json"))).getAsJsonObject());
                    } catch (Throwable e) {
                        // Closes the cursor with the failure passed along, then rethrows it, so
                        // one unparsable article_json row aborts the whole read.
                        try {
                            throw e;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    // Normal path: closes the cursor after every row has been added.
                    kotlin.io.CloseableKt.closeFinally(cursor, null);
                }
                return entries;
        }
    }

    public final int kind;
    public final Object arg;

    /**
     * The argument comes first and the kind second.
     */
    public DataCallable(Object obj, int id) { kind = id; arg = obj; }
}
