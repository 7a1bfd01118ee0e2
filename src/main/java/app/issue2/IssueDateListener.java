/*
 * Parses a plain "yyyy-MM-dd" element text into the downloader's item issue date, but only while
 * the shared ref is still empty.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class IssueDateListener implements EndTextElementListener {

    public final LibraryItemDownloader downloader;
    public final Ref ref;

    public IssueDateListener(final LibraryItemDownloader downloader, final Ref ref) {

        this.downloader = downloader;
        this.ref = ref;
    }

    @Override
    public final void end(final String body) {

        // A non-null ref, for example one already set by UtcDateListener through the same Ref,
        // makes this element be ignored.
        if (ref.value == null) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                downloader.item.issueDate = df.parse(body);

            } catch (ParseException ex) {
                // A text that does not parse is logged, and issueDate keeps its earlier value.
                timber.log.Timber.Forest.e(ex);
            }
        }

    }
}
