package app.feed;

/**
 * The shared object of the feed item holders (a Kotlin object); the click handlers of feed rows
 * touch it before they run, which loads it once. It holds no state.
 */
public final class FeedItem {
    public static final FeedItem INSTANCE = new FeedItem();

    private FeedItem() {
    }
}
