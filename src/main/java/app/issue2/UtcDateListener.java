/*
 * Parses a UTC timestamp with milliseconds into the downloader's item issue date and also puts
 * that date into ref.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class UtcDateListener implements EndTextElementListener {

    public final LibraryItemDownloader downloader;
    public final Ref ref;

    public UtcDateListener(final LibraryItemDownloader downloader, final Ref ref) {
        this.downloader = downloader;
        this.ref = ref;
    }

    @Override
    public final void end(final String s) {
        try {
            // The trailing Z is matched as literal text, so the zone comes only from setTimeZone,
            // not from the input.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            downloader.item.issueDate = sdf.parse(s);
            // Filling ref makes IssueDateListener skip its own parse when it shares this Ref.
            ref.value = downloader.item.issueDate;

        } catch (ParseException ex) {
            // On failure neither issueDate nor ref is changed.
            timber.log.Timber.Forest.e(ex);
        }
    }
}
