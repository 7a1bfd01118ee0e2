/*
 * Stores an element's text as the page total of the downloader's item, and can delete the item's
 * files when that total changes.
 */
package app.issue2;

import android.sax.EndTextElementListener;

public final class IntValueEndListener implements EndTextElementListener {
    public final LibraryItemDownloader host;
    public final boolean notifyOnChange;

    public IntValueEndListener(LibraryItemDownloader host) {
        this.host = host;
        notifyOnChange = false;
    }

    @Override
    public final void end(String body) {
        final LibraryItemDownloader local = host;
        final boolean doneNotify = notifyOnChange;
        // The old total is kept to detect a change; non-numeric or padded text makes parseInt
        // throw, and end() does not catch it.
        final int old = local.item.pageTotal;
        local.item.pageTotal = Integer.parseInt(body);
        if (doneNotify && old != local.item.pageTotal)
            local.deleteFiles();
    }
}
