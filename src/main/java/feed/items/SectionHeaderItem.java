/*
 * A header item tagged HEADER that reports type 24 instead of TypedItem's 1.
 */
package feed.items;

public final class SectionHeaderItem extends TypedItem {
    protected SectionHeaderItem() {
        super(ItemType.HEADER);
    }

    @Override
    public int getType() {
        return 24;
    }
}
