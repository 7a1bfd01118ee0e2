/*
 * End-of-element SAX listener routed by mode. Mode 0 sets readTrackEnable on a KymAnalyticsConfig,
 * mode 1 sets secondaryEnabled on the Issue in a Ref, and any other mode appends the text to a
 * downloader's pages file job.
 */
package app.analytics2;

import android.sax.EndTextElementListener;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;
import app.access.Ref;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.issue2.MyLibrary;

public final class ReadTrackEnabledListener implements EndTextElementListener {
    public final int mode;
    public final Object target;

    public ReadTrackEnabledListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void end(String str) {
        switch (this.mode) {
            case 0:
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) this.target;
                Intrinsics.checkNotNullParameter(kymAnalyticsConfig, "$result");
                // True only for "true" in any letter case; other text, or null, gives false.
                kymAnalyticsConfig.readTrackEnable = Boolean.parseBoolean(str);
                return;
            case 1:
                Ref ref = (Ref) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock = MyLibrary.lock;
                Object obj = ref.value;
                // Nothing happens when the Ref is empty; only the exact text "1" enables.
                if (obj != null) {
                    ((Issue) obj).secondaryEnabled = "1".equals(str);
                    return;
                }
                return;
            default:
                ((LibraryItemDownloader) this.target).pagesFileJob.children.add(str);
                return;
        }
    }
}
