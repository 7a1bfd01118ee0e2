package app.account.details;

import android.view.View;

import app.home3.MoreFragment;
import app.profile.AvatarPicker;

/**
 * A click on the user's avatar shows the photo picker menu (choose or take a new avatar).
 * kind 0: the account details screen (its picker may be unset; the click is then ignored);
 * kind 3: the "more" screen's header avatar.
 */
public final class AvatarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AvatarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AvatarPicker picker;
        switch (this.kind) {
            case 3:
                picker = ((MoreFragment) this.target).avatarUploadPresenter;
                break;
            default:
                picker = ((AccountDetailsFragment) this.target).resultHandler;
        }
        if (picker != null) {
            picker.showPickerMenu();
        }
    }
}
