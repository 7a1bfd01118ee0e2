/*
 * A single Rx Function whose behaviour is chosen by the kind given to the constructor. payload
 * holds what that branch needs, and apply's argument is the stream value. Kind 0 turns a JSON
 * profile into a UserInfo, saves it and publishes a change event. Kind 1 delegates to a Kotlin
 * Function1, and kind 2 returns a Completable that moves an issue. Kind 3 turns a social profile
 * feed page into items, and any other kind appends a collection to the collections cache file.
 * Each kind must get the payload type its branch casts to, or apply throws ClassCastException.
 */
package app.catalog6;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.model.UserInfo;

import bus.EventBus;

import db.services.ServicesTable;

import app.di.AppContainer;

import app.events.ServiceUserInfoChangedEvent;

import feed.items.DividerItem;

import files.FileIo;

import app.homefeed2.ProfileParams;
import app.homefeed2.SocialProfileFeed;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import app.issue2.Issue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import json.JsonUtils;

import kotlin.jvm.functions.Function1;

import app.provider.CollectionsCache;

import app.ralritia.MoveIssueTask;

public final class ApiResultFunction implements Function {
    public final int kind;
    public final Object payload;

    @Override
    public final Object apply(Object p0) throws IOException {
        switch (kind) {
            case 0: {
                Service service = (Service) payload;
                JsonElement element = (JsonElement) p0;
                // The element must be a JSON object, otherwise getAsJsonObject throws
                // IllegalStateException.
                UserInfo userInfo = new UserInfo(null, null, element.getAsJsonObject());
                // The row is saved and the Service field is set before the event is posted, so
                // listeners that read service.userInfo get the new value.
                ServicesTable.updateUserInfo(service.id, userInfo.serialize());
                service.userInfo = userInfo;
                EventBus.INSTANCE.post(new ServiceUserInfoChangedEvent(service));
                return userInfo;
            }
            case 1:
                return ((Function1) payload).invoke(p0);
            case 2: {
                File directory = (File) payload;
                Issue issue = (Issue) p0;
                MoveIssueTask task = new MoveIssueTask(directory, issue);
                // MoveIssueTask runs only when the returned Completable is subscribed, and then on
                // Schedulers.io(), so apply itself does no file work.
                return io.reactivex.Completable.create(task).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
            case 3: {
                SocialProfileFeed feed = (SocialProfileFeed) payload;
                JsonElement element = (JsonElement) p0;
                JsonObject response = element.getAsJsonObject();
                if (response.has("FeedItems")) {
                    JsonElement feedItems = response.get("FeedItems");
                    if (feedItems.isJsonArray()) {
                        JsonArray items = feedItems.getAsJsonArray();
                        // An empty FeedItems array marks the feed dirty and yields a one-element
                        // list holding a DividerItem. In that case pageToken is left unchanged.
                        if (items.size() == 0) {
                            feed.dirty = true;
                            ArrayList list = new ArrayList<>();
                            list.add(new DividerItem());
                            return Single.just(list);
                        }
                        // Token is read only for non-empty pages. It must be present as a string,
                        // or this line throws.
                        feed.pageToken = response.get("Token").getAsString();
                        return feed.parseItems(items, new ProfileParams(feed));
                    }
                }
                // A missing FeedItems key or a non-array value becomes an IOException inside the
                // returned Single instead of being thrown.
                return Single.error(new IOException("Something went wrong"));
            }
            default: {
                CollectionsCache cache = (CollectionsCache) payload;
                Collection collection = (Collection) p0;
                // The whole collections_cache file is read from app-private storage and must parse
                // to a JSON array. If the file is absent, openFileInput throws
                // FileNotFoundException, which leaves apply as its declared IOException.
                JsonElement collectionsJson = new JsonParser()
                        .parse(FileIo.readAll(AppContainer.getExistingInstance().appContext.openFileInput("collections_cache")).toString());
                JsonArray collectionsArray = collectionsJson.getAsJsonArray();
                JsonUtils.Builder builder = new JsonUtils.Builder();
                Integer type = collection.type;
                builder.json.addProperty("type", type);
                String name = collection.name;
                builder.json.addProperty("name", name);
                Boolean isPublic = collection.isPublic;
                builder.json.addProperty("isPublic", isPublic);
                // A non-empty string id wins. The numeric id is written only when id is null or
                // empty, and an entry with neither gets no id.
                if (!TextUtils.isEmpty(collection.id)) {
                    builder.putId(collection.id);
                } else {
                    Long numericId = collection.numericId;
                    if (numericId != null) {
                        builder.putNumericId(numericId);
                    }
                }
                // The entry is appended at the end, so adding a collection that is already present
                // leaves two entries. The whole array is then saved and returned.
                collectionsArray.add(builder.json);
                cache.saveCollectionsCache(collectionsJson);
                return collectionsJson;
            }
        }
    }

    /**
     * flag becomes kind and selects the branch in apply, and payload must match that branch's
     * cast.
     */
    public ApiResultFunction(Object payload, final int flag) {
        this.kind = flag;
        this.payload = payload;
    }
}
