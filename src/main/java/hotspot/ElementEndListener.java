/*
 * Handles the text at the end of an XML element parsed with android.sax. The mode picks one of
 * three target kinds: a hotspot manager's reload age, the reaction flag of an issue held in a Ref,
 * or a library item's supplement type.
 */
package hotspot;

import android.sax.EndTextElementListener;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.access.Ref;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.issue2.MyLibrary;

public final class ElementEndListener implements EndTextElementListener {
    /**
     * Mode 0 needs a HotspotManager target, 1 a Ref, and any other value a LibraryItemDownloader;
     * a mismatch fails at the cast.
     */
    public final int mode;
    public final Object target;

    public ElementEndListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.sax.EndTextElementListener
    public final void end(String text) {
        switch (this.mode) {
            case 0:
                HotspotManager hotspotManager = (HotspotManager) this.target;
                Objects.requireNonNull(hotspotManager);
                // The value is given in seconds
                hotspotManager.maxAge = Integer.parseInt(text) * 1000;
                // Any queued reload is dropped before one is queued at the new age, so only one
                // message 1 stays pending. For example, text "30" schedules it 30000 ms later.
                hotspotManager.reloadHandler.removeMessages(1);
                hotspotManager.reloadHandler.sendEmptyMessageDelayed(1, (long) hotspotManager.maxAge);
                return;
            case 1:
                Ref ref = (Ref) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock = MyLibrary.lock;
                Object value = ref.value;
                // An empty Ref leaves nothing to set. Only the exact text "1" sets hideReactions;
                // any other text clears it.
                if (value != null) {
                    ((Issue) value).hideReactions = "1".equals(text);
                    return;
                }
                return;
            // Boolean.parseBoolean accepts "true" in any letter case and gives 0; every other
            // text, null included, gives 1.
            default:
                ((LibraryItemDownloader) this.target).item.supplementType = !Boolean.parseBoolean(text) ? 1 : 0;
                return;
        }
    }
}
