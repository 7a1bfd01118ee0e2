package launch;

import reading.ReaderSource;

/**
 * Opening of an article from a list. ArticleLaunchSource names where it was opened from; the
 * navigator hands it to the article screen with the article.
 */
public final class ArticleLaunch {
    private ArticleLaunch() {
    }

    /** Where this opening came from; null when the list names no source. */
    public ArticleLaunchSource value;

    public ArticleLaunch(ArticleLaunchSource value) {
        this.value = value;
    }

    public interface ArticleLaunchSource extends ReaderSource {
    }
}
