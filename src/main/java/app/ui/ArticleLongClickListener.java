/*
 * Handles a long press on article text by showing a small menu of text actions. It clears any
 * earlier selection, attaches the pressed TextView to the ArticleText, and builds the item labels.
 * It then shows a ProfileState menu anchored on that view. Item clicks go to an
 * ArticleMenuItemListener and dismissal goes to a ProfileEvent, both holding the same ArticleText.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.ArticleMenuItemListener;
import com.evsanor.dravino.android.view.ArticleText;

public final class ArticleLongClickListener implements View.OnLongClickListener{
    public final TextView textView;
    public final ArticleText articleText;

    public ArticleLongClickListener(ArticleText articleText, TextView textView) {
        this.articleText = articleText;
        this.textView = textView;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArticleText articleText = this.articleText;
        TextView textView = this.textView;
        // The old selection is cleared before the view is attached, so the menu acts on a fresh
        // selection in this view.
        articleText.clearSelection();
        articleText.attachTextView(textView);
        String[] strArr = {articleText.getString(R.string.menu_copy), articleText.getString(R.string.select_all), articleText.getString(R.string.btn_share)};
        // When the app configuration turns sharing off, the share label is dropped and the menu
        // has two items instead of three.
        if (!AppContainer.getExistingInstance().getAppConfiguration().readingSettings.sharingEnabled) {
            strArr = new String[]{articleText.getString(R.string.menu_copy), articleText.getString(R.string.select_all)};
        }
        ProfileState profileState = new ProfileState(textView.getContext(), strArr);
        profileState.setItemListener(new ArticleMenuItemListener(articleText, profileState));
        profileState.setOnDismissListener(new ProfileEvent(articleText));
        profileState.show(textView);
        // Returning false leaves the long press unconsumed, so other handling of it can still run.
        return false;
    }

}
