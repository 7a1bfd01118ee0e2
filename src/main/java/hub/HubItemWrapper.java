package hub;

import feed.items.FeedItem;

/**
 * One row of a feed list: the feed item and how many of the two grid columns it spans (2, the
 * whole row, unless a column layout narrows it to 1).
 */
public class HubItemWrapper {
    public static final int FULL_SPAN = 2;

    public final FeedItem item;
    public int span = FULL_SPAN;

    public HubItemWrapper(FeedItem item) {
        this.item = item;
    }

    /** The stable id of the row, taken from its item. */
    public long getId() {
        return item.getItemId();
    }

    /** The item's id as the int that page layouts store per page type. */
    public int getItemId() {
        return (int) item.getItemId();
    }

    /** The view type of the row, taken from its item. */
    public int getViewType() {
        return item.getType();
    }

    /** The row's feed item, as item. */
    public FeedItem getBlock() {
        return item;
    }

    /** Grid columns the row spans, as span. */
    public int getSpanSize() {
        return span;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    /** Same as {@link #setSpan}. */
    public void setSpanSize(int span) {
        this.span = span;
    }
}
