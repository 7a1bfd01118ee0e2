/*
 * A feed item that wraps an ad unit model and reports type 26.
 */
package feed.items;

import ads2.AdUnit;

public final class WrappedModelItem implements FeedItem {
    public final AdUnit model;

    public WrappedModelItem(AdUnit model) {
        this.model = model;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        // The id follows the model's hashCode, so models that hash alike give items the same id.
        return model.hashCode();
    }

    @Override
    public int getType() {
        return 26;
    }
}
