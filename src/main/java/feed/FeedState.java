package feed;

/**
 * Holder of the feed rows' shared state: a single instance, taken by the row click handlers
 * before they act.
 */
public final class FeedState {
    public static final FeedState INSTANCE = new FeedState();

    private FeedState() {
    }
}
