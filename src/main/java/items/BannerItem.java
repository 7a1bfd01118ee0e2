package items;

/**
 * The account banner row of the feed; there is at most one, so every banner has the same key.
 */
public final class BannerItem implements FeedItem {
    public static final BannerItem INSTANCE = new BannerItem();

    @Override
    public String getKey() {
        return "banner";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BannerItem;
    }

    @Override
    public int hashCode() {
        return BannerItem.class.hashCode();
    }
}
