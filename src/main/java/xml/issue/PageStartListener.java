/*
 * SAX start listener that begins a new page each time a page element opens. It replaces
 * PageParser.currentPage with a fresh Page filled from the number, name, section, rect and
 * zoom_scales attributes. It then points the shared ArticleXmlReader at that page. PageEndListener
 * later completes the same currentPage, so the start of a page must precede its end.
 */
package xml.issue;

import android.sax.StartElementListener;

import app.article.xml.ArticleXmlReader;

import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.PageRect;

import org.xml.sax.Attributes;

public final class PageStartListener implements StartElementListener {
    public final PageParser parser;
    public final IssueLayout issue;
    public final ArticleXmlReader articleState;

    public PageStartListener(PageParser pageParser, IssueLayout issueLayout, ArticleXmlReader articleXmlReader) {
        this.parser = pageParser;
        this.issue = issueLayout;
        this.articleState = articleXmlReader;
    }

    @Override // android.sax.StartElementListener
    public final void start(Attributes attributes) {
        PageParser pageParser = this.parser;
        IssueLayout issueLayout = this.issue;
        ArticleXmlReader articleXmlReader = this.articleState;
        pageParser.currentPage = new Page();
        pageParser.currentPage.layout = issueLayout;
        // A missing or non-integer number attribute throws and leaves currentPage with only its
        // layout set.
        pageParser.currentPage.number = Integer.parseInt(attributes.getValue("number"));
        pageParser.currentPage.pageName = attributes.getValue("name");
        pageParser.currentPage.sectionName = attributes.getValue("section");
        // Unlike IssuePageStartListener, the size is read from a single rect attribute.
        pageParser.currentPage.size = PageRect.tryParse(attributes.getValue("rect"));
        // String.split treats "," as a regex; "100,200" gives two entries and trailing empty
        // entries are dropped.
        String[] split = attributes.getValue("zoom_scales").split(",");
        pageParser.currentPage.zoomScales = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            pageParser.currentPage.zoomScales[i] = Integer.parseInt(split[i]);
        }
        // Links the article reader to this page, replacing the previous page.
        articleXmlReader.section = pageParser.currentPage;
    }
}
