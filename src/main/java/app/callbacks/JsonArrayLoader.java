package app.callbacks;

import java.util.concurrent.Callable;

/**
 * Deferred source of a JSON array for a feed. Kind 1 is a feed page that is already complete: it
 * is handed to the feed's callback and then over unchanged when the source is subscribed.
 */
public final class JsonArrayLoader implements Callable {
    public final Object owner;
    public final Object array;
    public final int kind;

    public JsonArrayLoader(Object owner, Object array, int kind) {
        this.owner = owner;
        this.array = array;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 1:
                // The page is also handed to the feed's callback (its cache), as ArticleDataMerger
                // does for pages whose articles were fetched.
                ((app.homefeed2.HomeFeedBase) this.owner).notifyCallback((com.google.gson.JsonArray) this.array, 1, 0);
                return this.array;
            default:
                return this.array;
        }
    }
}
