/*
 * End-of-element SAX listener routed by mode. Mode 0 stores the read-tracking threshold on a
 * KymAnalyticsConfig, mode 1 sets tertiaryEnabled on the Issue in a Ref, and any other mode
 * appends the text to a downloader's thumbnail file job.
 */
package app.analytics2;

import android.sax.EndTextElementListener;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;
import app.access.Ref;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.issue2.MyLibrary;

public final class ReadTrackThresholdListener implements EndTextElementListener {
    public final int mode;
    public final Object target;

    public ReadTrackThresholdListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void end(String str) {
        switch (this.mode) {
            case 0:
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) this.target;
                Intrinsics.checkNotNullParameter(kymAnalyticsConfig, "$result");
                Intrinsics.checkNotNull(str);
                // Converts minutes to milliseconds, so "5" gives 300000. Non-numeric text throws
                // NumberFormatException, and values above 35791 overflow int and wrap.
                kymAnalyticsConfig.readTrackThreshold = (Integer.parseInt(str) * 60) * 1000;
                return;
            case 1:
                Ref ref = (Ref) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock = MyLibrary.lock;
                Object obj = ref.value;
                if (obj != null) {
                    ((Issue) obj).tertiaryEnabled = "1".equals(str);
                    return;
                }
                return;
            default:
                ((LibraryItemDownloader) this.target).thumbnailFileJob.children.add(str);
                return;
        }
    }
}
