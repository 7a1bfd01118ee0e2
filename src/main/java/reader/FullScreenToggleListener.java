package reader;

import com.evsanor.dravino.android.NewspaperView;

import app.config.AppSettings;
import app.ui.ImageRequest;
import menus.MenuAction;

/**
 * The full screen entry of the reader's settings menu: closes the menu, flips and stores the full
 * screen setting, and shows or hides the toolbar to match (full screen hides it). The position
 * argument is ignored.
 */
public final class FullScreenToggleListener implements MenuAction.OnSelectedListener {
    public final NewspaperView view;
    public final ImageRequest popup;

    public FullScreenToggleListener(NewspaperView view, ImageRequest popup) {
        this.view = view;
        this.popup = popup;
    }

    @Override
    public final void onSelected(int position) {
        if (popup != null) {
            popup.dismiss();
        }
        AppSettings settings = view.settings;
        settings.setFullScreen(!settings.fullScreen);
        view.setToolbarVisible(!settings.fullScreen);
    }
}
