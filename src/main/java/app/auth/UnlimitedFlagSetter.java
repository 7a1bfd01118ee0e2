/*
 * Text-end listener. Kind 0 stores the raw text in a Ref, and any other kind sets a QueuedIssue's
 * rightToLeft flag from the text.
 */
package app.auth;

import android.sax.EndTextElementListener;

import java.util.Objects;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.QueuedIssue;

public final class UnlimitedFlagSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public UnlimitedFlagSetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void end(String text) {
        switch (this.kind) {
            case 0:
                ((Ref) this.target).value = text;
                return;
            default:
                // For kinds other than 0 the target must be a QueuedIssue, or the cast throws
                // ClassCastException.
                Issue issue = (QueuedIssue) this.target;
                Objects.requireNonNull(issue);
                // Only lowercase "true" sets rightToLeft. "True" or "1" gives false, unlike
                // parseBoolean in TextValueSetter.
                issue.rightToLeft = "true".equals(text);
                return;
        }
    }
}
