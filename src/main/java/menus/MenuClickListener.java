package menus;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.eldoradonewstimes.android.R;

import app.config.AppSettings;
import app.handlers2.DialogChoiceListener;
import app.ui.ImageRequest;

/**
 * An entry of the reader's settings menu; kind picks it. 1: the sleep delay entry closes the menu
 * and offers the delays to choose from, the current one checked; the choice is stored and applied
 * by DialogChoiceListener. The position argument is ignored.
 */
public final class MenuClickListener implements MenuAction.OnSelectedListener {
    public final NewspaperView view;
    public final ImageRequest popup;
    public final int kind;

    public MenuClickListener(NewspaperView view, ImageRequest popup, int kind) {
        this.view = view;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onSelected(int position) {
        switch (kind) {
            case 1: {
                if (popup != null) {
                    popup.dismiss();
                }
                if (view.isFinishing()) {
                    return;
                }
                AppSettings settings = view.settings;
                new AlertDialog.Builder(view)
                        .setTitle(R.string.postpone_sleep)
                        .setSingleChoiceItems(settings.getPostponeSleepLabels(), settings.getPostponeSleepIndex(),
                                new DialogChoiceListener(view, 0))
                        .show();
                return;
            }
            default:
                throw new IllegalStateException("Unknown menu entry " + kind);
        }
    }
}
