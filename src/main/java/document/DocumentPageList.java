/*
 * Builds a page layout for a document item, which has pages but no articles. loadPages fills the
 * page list with one PageItem for each non-null page of the first usable format, and links each
 * page to the item and to this layout. Every article query returns an empty list, zero, false or
 * null, and the reading direction comes from the item.
 */
package document;

import com.evsanor.dravino.android.publications.model.Document;

import app.issue.Article;
import app.issue.IssueLayout;
import app.issue.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.issue2.Issue;

import social.gift.ArticleItem;

public final class DocumentPageList extends IssueLayout {

    public final DocumentItem document;

    public DocumentPageList(DocumentItem document) {
        this.document = document;
    }

    // Takes the pages of the first format that is not known to have an empty page list.
    public final void loadPages() {
        Document.Format format = null;
        // A new list on each call, so a second loadPages rebuilds the pages instead of appending
        // to them.
        this.pages = new ArrayList();
        Iterable<Document.Format> formats = this.document.getDocument().getFormats();
        if (formats != null) {
            for (Document.Format format2 : formats) {
                boolean z = false;
                // A null format, or one whose pages are null, is chosen like a non-empty one; only
                // a non-null empty page list is skipped.
                if (format2 != null) {
                    List<Document.Format.Page> pages = format2.getPages();
                    if (pages != null && pages.size() == 0) {
                        z = true;
                    }
                }
                if (!z) {
                    format = format2;
                    break;
                }
            }
        }
        // If no format qualifies, the page list stays empty and no exception is raised.
        if (format != null) {
            List<Document.Format.Page> formatPages = format.getPages();
            if (formatPages != null) {
                for (Document.Format.Page next : formatPages) {
                    if (next != null) {
                        Page page = new PageItem(next);
                        // Links each page to the owning item and to this layout.
                        page.issue = this.document;
                        page.layout = this;
                        this.pages.add(page);
                    }
                }
            }
        }
    }

    @Override
    public final ArticleItem findPageSet(Set<Integer> pageNumbers) {
        // Documents have no page sets here, so callers get null.
        return null;
    }

    @Override
    public final int getArticleCount() {
        return 0;
    }

    @Override
    public final List<String> getArticleKeyPage(int pageNumber) {
        return new ArrayList();
    }

    @Override
    public final List<String> getArticleKeys() {
        return new ArrayList();
    }

    @Override
    public final List<Article> getArticles() {
        return new ArrayList();
    }

    @Override
    public final Issue getSource() {
        return this.document;
    }

    @Override
    public final boolean hasArticles() {
        return false;
    }

    @Override
    public final boolean hasArticlesLegacy() {
        return false;
    }

    @Override
    public final List<Article> getAllArticles() {
        return new ArrayList();
    }

    @Override
    public final List<ArticleItem> getPageSets() {
        return new ArrayList();
    }

    @Override
    public final boolean isRightToLeft() {
        // True when the document's reading direction is RTL, through DocumentItem.isArchived.
        return this.document.isArchived();
    }
}
