/*
 * Rebuilds a home feed response from files in the app's private storage. The cached items array
 * becomes "items". The related stories cache becomes "relatedStories" when its file exists, and an
 * empty array otherwise. The shared INSTANCE keeps no state, so each call reads the files again.
 */
package app.homefeed2;

import android.content.Context;

import app.di.AppContainer;
import app.io.FileIo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

public final class CachedHomeFeedLoader implements Callable<JsonObject> {

    public static final CachedHomeFeedLoader INSTANCE = new CachedHomeFeedLoader();

    @Override
    public JsonObject call() throws FileNotFoundException {
        Context context = AppContainer
                .getExistingInstance()
                .appContext;
        // The items cache is required: openFileInput throws FileNotFoundException when the file is
        // absent, and call lets that exception out.
        StringBuilder jCached = FileIo.read(context.openFileInput("homefeed_cache"));
        StringBuilder jRelatedCached = null;
        File newFile = context.getFileStreamPath("related_stories_cache");
        if (newFile != null && newFile.exists()) {
            jRelatedCached = FileIo.read(context.openFileInput("related_stories_cache"));
        }
        // Both caches must hold a JSON array at the top level, or getAsJsonArray throws.
        JsonElement jElement = new JsonParser().parse(jCached.toString());
        JsonObject jResponse = new JsonObject();
        jResponse.add("items", jElement.getAsJsonArray());
        if (jRelatedCached != null) {
            jResponse.add("relatedStories", new JsonParser().parse(jRelatedCached.toString()).getAsJsonArray());
        } else {
            jResponse.add("relatedStories", new JsonArray());
        }
        return jResponse;
    }
}
