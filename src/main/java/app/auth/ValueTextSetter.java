/*
 * Text-end listener. Kind 0 stores the raw text in a Ref, kind 1 sets a QueuedIssue's active flag,
 * and any other kind stores the text as a ServerRequest's errorMessage.
 */
package app.auth;

import android.sax.EndTextElementListener;

import java.util.Objects;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.QueuedIssue;
import app.catalog6.ServerRequest;

public final class ValueTextSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public ValueTextSetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void end(String text) {
        switch (this.kind) {
            case 0:
                ((Ref) this.target).value = text;
                return;
            case 1:
                Issue issue = (QueuedIssue) this.target;
                Objects.requireNonNull(issue);
                // Only exactly "1" sets active; "true", " 1" or empty text give false.
                issue.active = "1".equals(text);
                return;
            default:
                ((ServerRequest) this.target).errorMessage = text;
                return;
        }
    }
}
