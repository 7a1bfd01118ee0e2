package contracts;

import java.util.List;

/**
 * The view that shows an issue's page images (PagesView). IssuePagesPresenter holds it and
 * IssuePagesCallback hands it the loaded pages as a PageList.
 */
public interface IssuePagesView {

    /** The page image URLs of an issue, in page order, and its reading direction. */
    final class PageList {
        public final List<String> urls;
        public final boolean rightToLeft;

        public PageList(List<String> urls, boolean rightToLeft) {
            this.urls = urls;
            this.rightToLeft = rightToLeft;
        }
    }
}
