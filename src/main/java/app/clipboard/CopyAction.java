/*
 * Copies an article as plain text in one step: the owning popup is dismissed, then the headline
 * and the article's non-empty text lines are joined into a single clip for the system clipboard.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.issue.Article;
import app.menu.StorageItem;
import app.reader.actions.SmartPopupWindow;

/**
 * The copy entry of the article menu: closes the popup and puts the article's headline and text
 * on the clipboard.
 */
public final class CopyAction implements StorageItem.SelectionListener {
    public final SmartPopupWindow owner;
    public final Article article;

    public CopyAction(SmartPopupWindow owner, Article article) {
        this.owner = owner;
        this.article = article;
    }

    @Override
    public final void onSelected(int index) {
        owner.dismiss();
        StringBuilder text = new StringBuilder();
        String headline = article.getHeadline();
        // A null or empty headline is left out, so the text starts with the first line; otherwise
        // a blank line separates it from the body.
        if (headline != null && !headline.isEmpty()) {
            text.append(headline).append("\n\n");
        }
        for (String line : article.getAllTexts()) {
            if (!line.isEmpty()) {
                text.append(line).append("\n");
            }
        }
        // When the clipboard service is unavailable, nothing is copied, though the popup is
        // already closed.
        ClipboardManager clipboard = (ClipboardManager) owner.themedContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The headline, which may be null, is the clip label; trim drops the newline after the
            // last line.
            clipboard.setPrimaryClip(ClipData.newPlainText(headline, text.toString().trim()));
        }
    }
}
