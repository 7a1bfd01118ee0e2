/*
 * Contract for a filter that reports a type and a count and matches lists of feed items.
 */
package app.filters;

import feed.items.FeedItem;
import java.util.List;

public interface CatalogFilter {

    int getType();

    int count();

    boolean matches(List<? extends FeedItem> feedItems);
}
