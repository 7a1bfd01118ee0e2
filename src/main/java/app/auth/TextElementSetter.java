package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.QueuedIssue;

/**
 * SAX end-of-text listener. Kind 0 stores the text in a Ref; any other kind stores it in the
 * QueuedIssue's title.
 */
public final class TextElementSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    @Override
    public final void end(String value) {
        switch (kind) {
            case 0 -> ((Ref) target).value = value;
            default -> ((QueuedIssue) target).title = value;
        }
    }

    public TextElementSetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
