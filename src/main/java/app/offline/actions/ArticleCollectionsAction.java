/*
 * Queues a change to which collections an article belongs to, as a JSON payload holding the
 * article id and two comma-joined id lists, and rebuilds the same action from a stored database
 * row. Both constructors fill the payload and actionId fields inherited from the base action.
 */
package app.offline.actions;

import android.database.Cursor;
import android.text.TextUtils;

import app.di.AppContainer;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import util.JsonUtils;

import java.util.HashSet;
import java.util.Set;

public final class ArticleCollectionsAction extends OfflineAction {
    public String articleId;

    public ArticleCollectionsAction(String articleId, Set<? extends Collection> collections) {
        this.articleId = articleId;
        Set collectionIds = new HashSet();
        Set offlineCollectionIds = new HashSet();
        // Collections with offlineId -1 are sent by server id; any other value, null included, is
        // sent by offline id. For example, a (offlineId -1) and b (offlineId 12) give collections
        // "a" and offline_collections "12", and an empty set gives two empty strings.
        for (Collection collection : collections) {
            Long offlineId = collection.offlineId;
            if (offlineId == null || offlineId.longValue() != -1) {
                offlineCollectionIds.add(String.valueOf(collection.offlineId));
            } else {
                collectionIds.add(collection.id);
            }
        }
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("article_id", articleId);
        builder.object.addProperty("collections", TextUtils.join(",", collectionIds));
        builder.object.addProperty("offline_collections", TextUtils.join(",", offlineCollectionIds));
        this.payload = builder.object;
    }

    /**
     * Rebuilds a queued action from a row, reusing the stored payload as is rather than rebuilding
     * it from collections.
     */
    public ArticleCollectionsAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int itemIdCol = cursor.getColumnIndex("action_on_item");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.articleId = cursor.getString(itemIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
    }

    /**
     * Type code 5.
     */
    @Override
    public final int getType() {
        return 5;
    }

    @Override
    public final String getPath() {
        return this.articleId;
    }
}
