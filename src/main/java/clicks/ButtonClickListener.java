package clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener shared by several screens; kind picks the action. Kind 1: the onboarding-finished
 * banner closes, the same way the back button closes it.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                ((Fragment) this.target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
