package app.issue;

import android.sax.EndTextElementListener;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.MyLibrary;

/**
 * Stores the server's delicious-disabled flag ("1" sets it) on the issue. The target is a Ref that may hold the Issue being read; while it holds none the text is
 * dropped.
 */
public final class DeliciousDisabledListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public DeliciousDisabledListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void end(String body) {
        Ref ref = (Ref) this.target;
        ReentrantReadWriteLock lock = MyLibrary.lock;
        Object value = ref.value;
        if (value != null) {
            ((Issue) value).cacheEnabled = "1".equals(body);
        }
    }
}
