package xd;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.handlers2.IdleTimeoutActivity;
import app.premium.PremiumConfirmationFragment;

/**
 * Click listeners of the purchase confirmation screen, picked by kind. Kind 5 is its action
 * button: with a complete issue it opens the issue (downloading it unless the screen was told to
 * skip the download), then the screen closes; with incomplete info it only closes ("continue").
 */
public final class ConfirmationActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ConfirmationActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5:
            default: {
                PremiumConfirmationFragment fragment = (PremiumConfirmationFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (fragment.getViewModel().isInfoComplete() && activity instanceof IdleTimeoutActivity) {
                    fragment.openSelection((IdleTimeoutActivity) activity, !fragment.getViewModel().skipDownload);
                }
                CloseScreenClickListener.close(fragment);
            }
        }
    }
}
