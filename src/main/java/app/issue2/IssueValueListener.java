/*
 * Handles the end of a text element in one of three ways, chosen by kind at construction, writing
 * into whatever object ref holds.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

import app.pages.PageRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class IssueValueListener implements EndTextElementListener {

    public final int kind;
    public final Ref ref;

    public IssueValueListener(final Ref ref, final int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final void end(final String body) {

        // Kind 0 sets the Issue's read flag, kind 1 adds a page to a PageRange, and any other kind
        // parses a timestamp.
        switch (this.kind) {
            default: {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                    // The parsed "yyyy-MM-dd HH:mm:ss" GMT time replaces ref's value as epoch
                    // milliseconds (a Long), not as a Date.
                    ref.value = sdf.parse(body).getTime();
                } catch (ParseException ex) {
                    // A failed parse is logged only at debug level and leaves ref unchanged.
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("Auth Services");
                    logger.d(ex);
                }
            }
            break;
            case 1:
                ((PageRange) ref.value).pages.add(body);
                break;
            case 0:
                Issue article = (Issue) ref.value;
                if (article != null) {
                    // Only the exact text "1" marks the issue read; any other text, including
                    // empty, clears the flag.
                    article.read = "1".equals(body);
                }
                break;
        }
    }
}
