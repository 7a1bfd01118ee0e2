/*
 * A spacer feed item with no key. All spacers share id 0 and report type 5.
 */
package feed.items;

public final class SpacerItem implements FeedItem {

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public long getItemId() {
        return 0;
    }


    @Override
    public int getType() {
        return 5;
    }
}
