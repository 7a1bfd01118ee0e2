/*
 * Menu handler that toggles smart zoom by writing the negation of isSmartZoom under smart_zoom.
 * Unlike the other view toggles, it does not recreate the reader; it only invalidates the page
 * view, if one exists, so that it redraws.
 */
package app.handlers2;

import android.view.View;

import com.evsanor.dravino.android.NewspaperView;

import app.config.AppSettings;
import menus.MenuAction;
import app.ui.ImageRequest;

public final class SmartZoomListener implements MenuAction.OnSelectedListener {
    public final NewspaperView newspaperView;
    public final ImageRequest issueArticles;

    @Override
    public final void onSelected(int position) {
        NewspaperView newspaperView = this.newspaperView;
        ImageRequest list = this.issueArticles;
        String articleId = NewspaperView.lastArticleId;
        newspaperView.dismissMenu(list);
        AppSettings appSettings = newspaperView.settings;
        boolean smartZoomNew = !appSettings.isSmartZoom();
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        appSettings.mainPrefs.edit().putBoolean("smart_zoom", smartZoomNew).apply();
        View pageView = newspaperView.getPageView();
        if (pageView != null) {
            pageView.invalidate();
        }
    }

    public SmartZoomListener(NewspaperView newspaperView, ImageRequest issueArticles) {
        this.newspaperView = newspaperView;
        this.issueArticles = issueArticles;
    }
}
