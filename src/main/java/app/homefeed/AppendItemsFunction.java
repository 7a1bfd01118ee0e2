package app.homefeed;

import java.util.ArrayList;
import java.util.List;

import feed.items.FeedItem;
import hub.HubItemWrapper;
import io.reactivex.functions.Function;

/**
 * Second step of a page load of a {@link HomeFeedAdapter} (kind 0, the only kind): once the source
 * has no further pages, the adapter's extra row (its headerItem, such as the library's closing
 * footer) is appended after the last page's rows, once per list.
 */
public final class AppendItemsFunction implements Function<List<HubItemWrapper>, List<HubItemWrapper>> {
    public final HomeFeedAdapter adapter;
    public final int kind;

    public AppendItemsFunction(HomeFeedAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public List<HubItemWrapper> apply(List<HubItemWrapper> rows) {
        FeedItem extra = adapter.getHeaderItem();
        if (extra == null || !adapter.source.isLoaded()) {
            return rows;
        }
        for (HubItemWrapper row : adapter.getItems()) {
            if (row.item == extra) {
                return rows;
            }
        }
        List<HubItemWrapper> result = new ArrayList<>(rows);
        result.add(new HubItemWrapper(extra));
        return result;
    }
}
