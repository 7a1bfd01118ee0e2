package issue;

import android.sax.Element;

import app.issue.RectGroup;

import java.util.List;

/** The link regions of an issue page. */
public final class Links {
    private Links() {
    }

    /**
     * The link element of a page and the regions read from it so far; links is the owner's item
     * list, which RectGroupEndListener fills and PageEndListener empties per page.
     */
    public static final class LinkState extends RectGroup.Owner {
        public final Element element;
        public final List<RectGroup> links = items;

        public LinkState(Element element) {
            this.element = element;
        }
    }
}
