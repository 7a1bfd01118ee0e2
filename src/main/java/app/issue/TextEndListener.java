/*
 * Handles the text of a finished XML element by kind. Kind 0 parses the text as a page rectangle
 * and adds it to the holder's current text block, and any other kind sets it as the downloader
 * item's issue code.
 */
package app.issue;

import android.sax.EndTextElementListener;

import app.issue2.LibraryItemDownloader;

public final class TextEndListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public TextEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void end(String body) {
        switch (kind) {
            case 0: {
                TextBlock.TextRectParser holder = (TextBlock.TextRectParser) target;
                PageRect rect = PageRect.tryParse(body);
                // Text for which tryParse returns null is skipped rather than failing the parse.
                if (rect != null) {
                    // Relies on block already being set, as the holder's start listener does.
                    holder.block.items.add(rect);
                }
            }
            break;
            default: {
                LibraryItemDownloader downloader = (LibraryItemDownloader) target;
                downloader.item.issueCode = body;
            }
            break;
        }
    }
}
