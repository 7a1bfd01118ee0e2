/*
 * Callable that hands a page of home feed items to HomeFeedSource.notifyCallback with cache type
 * 0, which merges them into the "homefeed_cache" file in the given direction, and then returns
 * that same array.
 */
package app.homefeed2;

import com.google.gson.JsonArray;

import java.util.concurrent.Callable;

public final class CacheWriteTask implements Callable {
    public final HomeFeedSource source;
    public final JsonArray items;
    public final int direction;

    public CacheWriteTask(HomeFeedSource source, JsonArray items, int direction) {
        this.source = source;
        this.items = items;
        this.direction = direction;
    }

    @Override
    public final Object call() {
        HomeFeedSource homeFeedSource = this.source;
        JsonArray jsonArray = this.items;
        homeFeedSource.notifyCallback(jsonArray, this.direction, 0);
        return jsonArray;
    }
}
