package events;

/**
 * Posted on the event bus when an article's laid-out size is known: the article's headline and
 * its dimensions (x, y, width), which Article.setDimensions takes.
 */
public final class ArticleDimensionsEvent {
    public final String headline;
    public final int[] dimensions;

    public ArticleDimensionsEvent(String headline, int[] dimensions) {
        this.headline = headline;
        this.dimensions = dimensions;
    }
}
