package feed.items;

/**
 * Shown implementations return a fixed type number; getKey may return null.
 */
public interface FeedItem {
    long getItemId();
    int getType();
    String getKey();
}
