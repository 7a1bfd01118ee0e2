/*
 * Text-end listener for XML elements. Kind 0 stores the raw text in a Ref, and any other kind
 * parses it as an int into a QueuedIssue's encryptionType.
 */
package app.auth;

import android.sax.EndTextElementListener;

import java.util.Objects;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.QueuedIssue;

public final class IntValueSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public IntValueSetter(Object obj, int i) {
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
                // Example: "12" gives 12. Empty or non-numeric text throws NumberFormatException,
                // and encryptionType keeps its previous value.
                issue.encryptionType = Integer.parseInt(text);
                return;
        }
    }
}
