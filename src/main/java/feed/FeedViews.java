package feed;

/**
 * Holder object of the feed's views (a Kotlin object in the shrunk build): its single instance
 * is touched before a feed view is clicked programmatically, which loads the holder first.
 */
public final class FeedViews {
    public static final FeedViews INSTANCE = new FeedViews();

    private FeedViews() {
    }
}
