/*
 * Menu handler that toggles single-tap zoom. It flips the in-memory setting and saves it. It then
 * copies the page number held in issue.scale to the library item named by the intent's issue_id
 * extra, and recreates the reader.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import app.config.AppSettings;
import menus.MenuAction;
import prefs.PreferencesUtil;
import app.ui.ImageRequest;

public final class SingleTapZoomListener implements MenuAction.OnSelectedListener {
    public final NewspaperView newspaperView;
    public final ImageRequest issueArticles;

    @Override
    public final void onSelected(int position) {
        NewspaperView newspaperView = this.newspaperView;
        ImageRequest list = this.issueArticles;
        String articleId = NewspaperView.lastArticleId;
        newspaperView.dismissMenu(list);
        AppSettings appSettings = newspaperView.settings;
        // The compound assignment flips the field and yields its new value in one step.
        boolean singleTapZoom = appSettings.singleTapZoom ^= true;
        PreferencesUtil.putBoolean(appSettings.mainPrefs, "single_tap_zoom", singleTapZoom);
        newspaperView.library.findItem(newspaperView.getIntent().getExtras().getString("issue_id")).setScale(newspaperView.issue.scale);
        newspaperView.recreate();
    }

    public SingleTapZoomListener(NewspaperView newspaperView, ImageRequest issueArticles) {
        this.newspaperView = newspaperView;
        this.issueArticles = issueArticles;
    }
}
