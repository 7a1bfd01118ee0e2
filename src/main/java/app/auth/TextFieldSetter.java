package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.QueuedIssue;

/**
 * Stores element text as given, empty text included. Kind 0 writes it to the Ref; any other kind
 * writes it to QueuedIssue.certificate.
 */
public final class TextFieldSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public TextFieldSetter(Object obj, int i) {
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
                ((QueuedIssue) this.target).certificate = text;
                return;
        }
    }
}
