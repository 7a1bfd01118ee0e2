/*
 * When the popup closes, detaches its presenter and disposes its subscriptions; a null presenter
 * or a null disposable set is skipped.
 */
package app.reader.actions;

import android.widget.PopupWindow;

import app.presenter.BasePresenter;
import io.reactivex.disposables.CompositeDisposable;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    public final SmartPopupWindow owner;

    public PopupDismissHandler(SmartPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        SmartPopupWindow owner = this.owner;
        BasePresenter presenter = owner.presenter;
        // Gives 1 when a presenter exists and 0 otherwise; the mask with 1 leaves the value
        // unchanged.
        int isPresenterPresent = (presenter != null ? 1 : 0) & 1;
        if (isPresenterPresent != 0) {
            presenter.detach();
        }
        CompositeDisposable compositeDisposable = owner.disposables;
        if (compositeDisposable != null) {
            // A disposed CompositeDisposable disposes anything added to it later, so this popup's
            // set cannot collect new subscriptions after a dismiss.
            compositeDisposable.dispose();
        }
    }
}
