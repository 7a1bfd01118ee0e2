package app.account.details;

import android.view.View;

import app.profile.AvatarPicker;

/**
 * The camera button of the account details screen. kind 0: takes a new avatar photo through the
 * screen's AvatarPicker; without a picker the click is ignored.
 */
public final class TakePhotoClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TakePhotoClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AvatarPicker picker = ((AccountDetailsFragment) this.target).resultHandler;
        if (picker != null) {
            picker.takePhoto();
        }
    }
}
