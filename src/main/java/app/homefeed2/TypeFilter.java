/*
 * Filter for a parsed bookmarks page that drops items of type 8 only when the owning feed has
 * allowRetry set; otherwise it copies every item into a new list in the same order.
 */
package app.homefeed2;

import feed.items.FeedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class TypeFilter extends Lambda implements Function1 {

    public final BookmarksFeed owner;

    public TypeFilter(BookmarksFeed b) {
        super(1);
        this.owner = b;
    }

    @Override
    public final Object invoke(Object o) {
        Iterable iterable = (List) o;
        BookmarksFeed b = this.owner;
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
            FeedItem item = (FeedItem) element;
            if (!(b.allowRetry && item.getType() == 8)) {
                list.add(element);
            }
        }
        return list;
    }
}
