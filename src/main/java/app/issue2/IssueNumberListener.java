/*
 * Stores an element's text as the issue number of the Issue held in ref.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class IssueNumberListener implements EndTextElementListener {

    public final Ref ref;

    public IssueNumberListener(final Ref ref) {
        this.ref = ref;
    }

    @Override
    public final void end(final String body) {
        Issue article = (Issue) ref.value;
        // Text that is not an integer makes parseInt throw here, since nothing catches it.
        if (article != null) {
            article.issueNumber = Integer.parseInt(body);
        }
    }
}
