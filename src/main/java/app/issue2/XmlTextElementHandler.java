package app.issue2;

import android.sax.EndTextElementListener;

import app.article.xml.ArticleXmlReader;

import app.access.Ref;

import app.library.db.MyLibraryStatsDbAdapter;

import java.util.Objects;

import app.issue.PageRect;

/**
 * Variant 0 fills the Issue held in a Ref, 1 stores an int in a Ref, and any other sets an
 * ArticleXmlReader article's cross-link page rect.
 */
public final class XmlTextElementHandler implements EndTextElementListener {
    public final int variant;
    public final Object target;

    public XmlTextElementHandler(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void end(String str) {
        switch (this.variant) {
            case 0:
                // Text that arrives before the Ref holds an Issue is dropped.
                if (((Ref) this.target).value != null) {
                    Issue issue = (Issue) ((Ref) this.target).value;
                    issue.issueCode = str;
                    issue.expiryDate = MyLibraryStatsDbAdapter.getLastOpenTime(str);
                    return;
                }
                return;
            // Non-numeric text, including surrounding spaces such as " 3", throws
            // NumberFormatException.
            case 1:
                ((Ref) this.target).value = (int) Integer.parseInt(str);
                return;
            default:
                ArticleXmlReader reader = (ArticleXmlReader) this.target;
                Objects.requireNonNull(reader);
                PageRect tryParse = PageRect.tryParse(str);
                // Text that does not parse as a PageRect leaves the cross-link page rect in place.
                if (tryParse != null) {
                    reader.article.pageIndex.rect = tryParse;
                    return;
                }
                return;
        }
    }
}
