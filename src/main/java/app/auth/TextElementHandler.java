/*
 * SAX end-of-text listener with four modes chosen by kind: store the text, set an issue's
 * thumbnail url without whitespace, count elements, or only check the target. The text itself is
 * ignored by the last two.
 */
package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.catalog6.GiftAllocator;
import app.issue2.Issue;
import app.issue2.MyLibrary;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TextElementHandler implements EndTextElementListener {
    public final int kind;
    public final Object target;

    @Override
    public final void end(String value) {
        switch (kind) {
            case 0 -> ((Ref) target).value = value;
            // Only an Issue held in the Ref is changed; "ab c\n" becomes "abc".
            case 1 -> {
                Ref ref = (Ref) target;
                ReentrantReadWriteLock lock = MyLibrary.lock;
                Object current = ref.value;
                if (current != null) {
                    ((Issue) current).thumbUrl = value.replaceAll("\\s", "");
                }
            }
            // Counts elements: the Ref must already hold an Integer, such as 0, and each end adds
            // one.
            case 2 -> {
                Ref ref = (Ref) target;
                ref.value = ((Integer) ref.value) + 1;
            }
            // Only requires a non-null marker; nothing is stored.
            default -> Objects.requireNonNull((GiftAllocator.Marker) target);
        }
    }

    public TextElementHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
