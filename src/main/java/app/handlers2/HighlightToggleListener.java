/*
 * Handles a highlight-menu toggle on a NewspaperView: it applies the captured image request, flips
 * the full-screen highlight setting, saves it and redraws the active view.
 */
package app.handlers2;

import android.view.View;

import com.evsanor.dravino.android.NewspaperView;

import app.config.AppSettings;
import app.ui.ImageRequest;
import app.menus.HighlightMenu;

public final class HighlightToggleListener implements HighlightMenu.Listener {
    public final NewspaperView newspaperView;
    public final ImageRequest imageRequest;

    public HighlightToggleListener(NewspaperView newspaperView, ImageRequest imageRequest) {
        this.newspaperView = newspaperView;
        this.imageRequest = imageRequest;
    }

    @Override
    public final void onHighlightToggled(int position) {
        NewspaperView newspaperView = this.newspaperView;
        ImageRequest imageRequest = this.imageRequest;
        String str = NewspaperView.lastArticleId;
        newspaperView.applyImageRequest(imageRequest);
        AppSettings appSettings = newspaperView.settings;
        // The in-memory flag is flipped first and then saved to preferences under
        // show_highlight_full_screen. apply writes asynchronously, so reads of the field see the
        // new value at once.
        appSettings.showHighlightFullScreen = !appSettings.showHighlightFullScreen;
        appSettings.preferences.edit().putBoolean("show_highlight_full_screen", appSettings.showHighlightFullScreen).apply();
        // getActiveView can return null, and then no redraw is requested.
        View view = newspaperView.getActiveView();
        if (view != null) {
            view.invalidate();
        }
    }
}
