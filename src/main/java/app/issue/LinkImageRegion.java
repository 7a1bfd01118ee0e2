package app.issue;

/**
 * An image region of a page that links out: a tap on it opens the link's URL instead of the
 * article.
 */
public class LinkImageRegion extends ImageRegion {
    public final Link link;

    public LinkImageRegion(Link link) {
        this.link = link;
    }

    /** Where the region links to. */
    public static final class Link {
        public final String url;

        public Link(String url) {
            this.url = url;
        }
    }
}
