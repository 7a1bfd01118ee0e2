/*
 * Reads an element's text as the supplement type of the current Issue, skipping it when no Issue
 * is held.
 */
package app.issue2;

import android.sax.EndTextElementListener;

import app.access.Ref;

public final class TrimmedIntListener implements EndTextElementListener {
    public final Ref holder;


    public TrimmedIntListener(Ref holder) {
        this.holder = holder;
    }

    @Override
    public final void end(final String body) {
        // All whitespace is stripped first, so " 1 2 " parses as 12; any other non-digit makes
        // parseInt throw.
        if (null != holder.value) {
            ((Issue) holder.value).supplementType = Integer.parseInt(body.replaceAll("\\s", ""));
        }
    }
}
