/*
 * Runnable that, when run, passes the newspaper view given at construction to NewspaperView's
 * static refreshLayoutState.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

public final class NewspaperViewRunnable implements Runnable {
    public final NewspaperView view;

    public NewspaperViewRunnable(NewspaperView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        NewspaperView _this = this.view;
        String lastArticleId = NewspaperView.lastArticleId;
        NewspaperView.refreshLayoutState(_this);
    }
}
