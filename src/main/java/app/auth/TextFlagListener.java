/*
 * SAX end-of-text listener: kind 0 keeps the raw text in the Ref, any other kind sets the source
 * name of the Issue the Ref currently holds.
 */
package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.MyLibrary;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * SAX listener that stores the text of an element.
 */
public final class TextFlagListener implements EndTextElementListener {

    public final int kind;
    /** A mutable variable to which currently parsing text is assigned. */
    public final Ref target;

    public TextFlagListener(Ref target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void end(String value) {
        switch (kind) {
            case 0:
                this.target.value = value;
            return;
            // Nothing is stored while the Ref is empty, so the Issue must be placed there before
            // its element's text ends.
            default:
                Ref target = this.target;
                ReentrantReadWriteLock lock = MyLibrary.lock;
                Object current = target.value;

                // The text is stored as-is, without trimming.
                if (current != null) {

                    ((Issue) current).sourceName = value;
                }
                return;
        }
    }

}
