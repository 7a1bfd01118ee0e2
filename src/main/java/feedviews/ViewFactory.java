package feedviews;

import app.feed.BlockViewHolderFactory;

/**
 * View holder factory of the library feed. The holders are the same on every layout; how many
 * columns a row takes is left to the grid's span lookup (spans.SpanSizeLookupFactory).
 */
public final class ViewFactory {

    private ViewFactory() {
    }

    public static BlockViewHolderFactory create(boolean wideLayout) {
        return new BlockViewHolderFactory();
    }
}
