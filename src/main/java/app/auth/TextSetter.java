package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.QueuedIssue;
import app.catalog6.ServerRequest;

public final class TextSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public TextSetter(Object obj, int i) {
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
                // Kind 1 reads the Command from the Ref when the element ends. The Ref must
                // already hold one, or this throws NullPointerException.
                ServerRequest.Command checkedCommand = (ServerRequest.Command) ((Ref) this.target).value;
                checkedCommand.data = text;
                return;
            default:
                ((QueuedIssue) this.target).locale = text;
                return;
        }
    }
}
