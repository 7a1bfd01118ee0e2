package app.account.details;

import android.view.View;

import androidx.fragment.app.Fragment;

import jp.MoreActions;

/**
 * The delete-account row of the account details screen. kind 0: asks the hosting screen (the
 * first parent fragment that offers MoreActions) to show its delete-account confirmation. Without
 * such a host the click does nothing.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DeleteAccountClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        for (Fragment f = ((Fragment) this.target).getParentFragment(); f != null; f = f.getParentFragment()) {
            if (f instanceof MoreActions) {
                ((MoreActions) f).showDeleteAccountDialog();
                return;
            }
        }
    }
}
