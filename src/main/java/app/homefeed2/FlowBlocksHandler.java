/*
 * Inserts a batch of flow block items at the head of a remote feed's items, passes the same batch
 * to prepareItems, and returns the batch unchanged.
 */
package app.homefeed2;

import feed.items.FeedItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class FlowBlocksHandler extends Lambda<List<FeedItem>> implements Function1<List<FeedItem>, List<FeedItem>> {
    public final RemoteFeedBase feed;

    public FlowBlocksHandler(RemoteFeedBase feed) {
        super(1);
        this.feed = feed;
    }

    @Override
    public List<FeedItem> invoke(List<FeedItem> flowBlocks) {
        // Adding at index 0 places the blocks, in their own order, ahead of the existing items.
        feed.items.addAll(0, flowBlocks);
        feed.prepareItems(flowBlocks);
        return flowBlocks;
    }
}
