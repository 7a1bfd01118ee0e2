package app.registration;

import android.content.DialogInterface;

import app.activity.LibraryServicePresenter;

/**
 * The "yes" button of the trial dialogs of LibraryServicePresenter. kind 1 (not eligible for the
 * trial) dismisses the dialog and opens the subscription store instead; other kinds only dismiss.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public PositiveClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            LibraryServicePresenter presenter = (LibraryServicePresenter) this.target;
            presenter.navigator.openUpgrade(presenter.getActivity());
        }
    }
}
