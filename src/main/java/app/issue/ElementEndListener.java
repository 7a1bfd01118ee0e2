/*
 * Receives the text of a finished XML element and stores it by kind: kind 0 puts it as the text of
 * the parser holder's current block, and any other kind sets the offline flag of the issue held by
 * a Ref.
 */
package app.issue;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.MyLibrary;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ElementEndListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public ElementEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void end(String body) {
        switch (kind) {
            case 0:
                ((TextBlock.TextRectParser) target).block.text = body;
                break;
            default: {
                Ref ref = (Ref) target;
                ReentrantReadWriteLock lock = MyLibrary.lock;
                Object value = ref.value;
                // Only the exact text "1" marks the issue offline, and any other body, including
                // an empty one, clears the flag; a Ref with no value is skipped.
                if (value != null) {
                    ((Issue) value).offline = "1".equals(body);
                }
            }
        }
    }
}
