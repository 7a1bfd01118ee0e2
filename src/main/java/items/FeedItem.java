package items;

/**
 * One row of the account feed list (FeedAdapter): the account banner, a section header or an
 * article. Rows count as the same item when their keys are equal.
 */
public interface FeedItem {
    /** A key that stays the same for the same row across list updates. */
    String getKey();
}
