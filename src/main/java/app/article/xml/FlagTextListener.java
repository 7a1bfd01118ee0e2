/*
 * Handles element text in two ways, chosen by kind. kind_partial adds a parsed rectangle to the
 * current article's linkedArticles; any other kind sets the locked flag of the Issue held in a
 * Ref.
 */
package app.article.xml;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue.PageRect;

import app.issue2.Issue;

public final class FlagTextListener implements EndTextElementListener {

    static final int kind_partial = 0;

    public final Object target;
    public final int kind;

    public FlagTextListener(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void end(final String text) {
        switch (kind) {
            case kind_partial: {
                final ArticleXmlReader reader = (ArticleXmlReader) target;
                final PageRect pr = PageRect.tryParse(text);
                if (pr != null) {
                    // Each parsed rectangle is appended, so repeated elements add more entries.
                    // Text that does not parse is skipped.
                    reader.article.linkedArticles.add(pr);
                }
                break;
            }
            default: {
                final Ref<Issue> issueRef = (Ref<Issue>) target;
                final Issue issue = issueRef.value;
                if (issue != null) {
                    // Only the exact text "1" locks the issue; "true" or "0" both unlock it. A Ref
                    // with no issue is left alone.
                    issue.locked = "1".equals(text);
                }
                break;
            }
        }
    }

}
