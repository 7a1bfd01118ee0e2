/*
 * SAX end-of-text listener with two modes: kind 0 keeps the raw text in the Ref, any other kind
 * reads it as a boolean flag on the Issue the Ref currently holds.
 */
package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.MyLibrary;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class BooleanTextListener implements EndTextElementListener {

    public final int kind;
    /** A mutable variable to which currently parsing text is assigned. */
    public final Ref target;

    public BooleanTextListener(Ref target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end(String value) {
        // Each case returns, so there is no fall-through.
        switch (this.kind) {
            case 0:
                this.target.value = value;
            return;
            default:
                var ref = this.target;
                ReentrantReadWriteLock lock = MyLibrary.lock;
                Object current = ref.value;

                // Only an Issue currently held in the Ref is updated. Boolean.parseBoolean is
                // case-insensitive: "TRUE" gives true, while "yes" or "1" give false.
                if (current != null) {
                    ((Issue) current).smartEnabled = Boolean.parseBoolean(value);
                }
                return;
        }
    }
}
