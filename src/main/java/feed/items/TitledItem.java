package feed.items;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for items with a non-null title and a column count; subclasses can change only getType.
 */
public class TitledItem implements FeedItem {

    public final String title;
    public final int columns;

    public TitledItem(String title, int gridSize) {
        Intrinsics.checkNotNullParameter(title, "title");

        this.title = title;
        this.columns = gridSize;
    }

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final long getItemId() {
        return hashCode();
    }

    @Override
    public int getType() {
        return 1;
    }

    /** The number held in columns, read as a page number where a section header stands for the
     * page its section starts on (an issue's section headers in the text view). */
    public final int getPageNumber() {
        return columns;
    }
}
