/*
 * Holds one ArticleText and, once handed to a popup as its dismiss listener
 * (ProfileState.setOnDismissListener accepts it), clears that text's selection each time the popup
 * closes.
 */
package app.ui;

import android.widget.PopupWindow;

import com.evsanor.dravino.android.view.ArticleText;

/** Closing the text menu drops the text selection. */
public final class ProfileEvent implements PopupWindow.OnDismissListener {
    public final ArticleText articleText;

    public ProfileEvent(ArticleText articleText) {
        this.articleText = articleText;
    }

    @Override
    public void onDismiss() {
        articleText.clearSelection();
    }
}
