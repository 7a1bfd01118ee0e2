/*
 * SAX end listener for one page element, paired with PageStartListener through the shared
 * PageParser. When a page closes, it moves the links gathered for that page, its media regions and
 * its article links onto currentPage, then resets each shared collector for the next page. Finally
 * it appends the finished page to parser.pages. It relies on PageStartListener having set
 * currentPage for the same element.
 */
package xml.issue;

import android.sax.EndElementListener;

import app.article.xml.ArticleXmlReader;

import common.ValueHolder;

import issue.Links;
import app.issue.MediaContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class PageEndListener implements EndElementListener {
    public final PageParser parser;
    public final Links.LinkState linkState;
    public final boolean mediaEnabled;
    public final ValueHolder mediaHolder;
    public final ArticleXmlReader articleHolder;

    public PageEndListener(PageParser pageParser, Links.LinkState linkState, boolean z, ValueHolder ref, ArticleXmlReader articleXmlReader) {
        this.parser = pageParser;
        this.linkState = linkState;
        this.mediaEnabled = z;
        this.mediaHolder = ref;
        this.articleHolder = articleXmlReader;
    }

    @Override // android.sax.EndElementListener
    public final void end() {
        PageParser parser = this.parser;
        Links.LinkState linkState = this.linkState;
        boolean z = this.mediaEnabled;
        ValueHolder ref = this.mediaHolder;
        ArticleXmlReader articleXmlReader = this.articleHolder;
        // Copies the links before clearing them, because the same link list is reused for every
        // page.
        parser.currentPage.regions = new ArrayList<>(linkState.links);
        linkState.links.clear();
        // Media is handled only when the flag is false, which is also the only case in which
        // PageParser creates the media builder.
        if (!z) {
            ArrayList items = ((MediaContent.MediaContentBuilder) ref.value).items;
            // A page with no media items keeps its contents unchanged and adds nothing to
            // mediaRegions.
            if ((items != null && items.size() > 0 ? 1 : 0) != 0) {
                parser.currentPage.contents = ((MediaContent.MediaContentBuilder) ref.value).items;
                if (parser.mediaRegions == null) {
                    parser.mediaRegions = new LinkedList();
                }
                Iterator<MediaContent> it2 = ((MediaContent.MediaContentBuilder) ref.value).items.iterator();
                while (it2.hasNext()) {
                    MediaContent next = it2.next();
                    // Each item is stamped with the page number so the flat mediaRegions list can
                    // still be grouped by page.
                    next.pageNumber = parser.currentPage.number;
                    parser.mediaRegions.add(next);
                }
                ((MediaContent.MediaContentBuilder) ref.value).items = null;
            }
        }
        parser.currentPage.articles = articleXmlReader.links;
        // Resetting the reader's links lets the next page start with its own article list.
        articleXmlReader.links = null;
        if (parser.pages == null) {
            parser.pages = new ArrayList();
        }
        // Pages are appended in the order their end tags are reached.
        parser.pages.add(parser.currentPage);
    }
}
