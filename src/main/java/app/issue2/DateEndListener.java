/*
 * Parses an element's text as a year-month-day date and stores it as the publish date of the Issue
 * held in the shared Ref.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import logging.Log2;
import app.access.Ref;

public final class DateEndListener implements EndTextElementListener {
    public final Ref holder;


    public DateEndListener(final Ref holder) {
        this.holder = holder;
    }

    @Override
    public final void end(final String body) {
        // A new US-locale formatter is built on each call; text not in dash-separated
        // year-month-day form is only logged and leaves publishDate unchanged.
        try {
            ((Issue) holder.value).publishDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(body);
        } catch (final ParseException e) {
            Log2.logException(e);
        }
    }
}
