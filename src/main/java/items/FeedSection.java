package items;

/** A section header row of the feed, keyed and shown by its title. */
public final class FeedSection implements FeedItem {
    public final String title;

    public FeedSection(String title) {
        this.title = title;
    }

    @Override
    public String getKey() {
        return "section." + title;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeedSection && java.util.Objects.equals(title, ((FeedSection) other).title);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(title);
    }
}
