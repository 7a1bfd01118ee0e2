/*
 * End-of-element SAX listener whose mode decides where the element text goes. Mode 0 sets
 * downloadTrackEnable on a KymAnalyticsConfig, and mode 1 stores a normalised URL on a media
 * content builder. Mode 2 sets primaryEnabled on the Issue held by a Ref, and any other mode
 * appends the text to a downloader's main file job.
 */
package app.analytics2;

import android.sax.EndTextElementListener;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import strings.StringBuilders;
import app.issue.MediaContent;
import kotlin.jvm.internal.Intrinsics;
import app.access.Ref;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.issue2.MyLibrary;

public final class DownloadTrackEnabledListener implements EndTextElementListener {
    public final int mode;
    public final Object target;

    public DownloadTrackEnabledListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void end(String str) {
        switch (this.mode) {
            case 0:
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) this.target;
                Intrinsics.checkNotNullParameter(kymAnalyticsConfig, "$result");
                // parseBoolean is true only for "true" in any letter case; any other text, or
                // null, gives false.
                kymAnalyticsConfig.downloadTrackEnable = Boolean.parseBoolean(str);
                return;
            case 1:
                MediaContent.MediaContentBuilder mediaContentBuilder = (MediaContent.MediaContentBuilder) this.target;
                String replace = str.replace(" ", "%20");
                mediaContentBuilder.content.url = replace;
                if (!replace.startsWith("http")) {
                    MediaContent.MediaContentBuilder mediaContentBuilder2 = (MediaContent.MediaContentBuilder) this.target;
                    StringBuilder c = StringBuilders.of("http://");
                    c.append(mediaContentBuilder2.content.url);
                    mediaContentBuilder2.content.url = c.toString();
                    return;
                }
                return;
            case 2:
                Ref ref = (Ref) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock = MyLibrary.lock;
                Object obj = ref.value;
                // An empty Ref leaves nothing to update; only the exact text "1" enables, and any
                // other value disables.
                if (obj != null) {
                    ((Issue) obj).primaryEnabled = "1".equals(str);
                    return;
                }
                return;
            default:
                ((LibraryItemDownloader) this.target).mainFileJob.children.add(str);
                return;
        }
    }
}
