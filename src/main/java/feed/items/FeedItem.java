package feed.items;

/**
 * Shown implementations return a fixed type number; getKey may return null.
 */
public interface FeedItem {
    long getItemId();
    int getType();
    String getKey();

    /** Id of the feed section this item belongs to; null when it belongs to none. */
    default String getSectionName() {
        return null;
    }
}
