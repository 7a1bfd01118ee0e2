package xd;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Click listeners that close a screen, picked by kind. Kind 4 is the purchase confirmation's
 * "not now": the screen closes and the issue stays unopened.
 */
public final class CloseScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
            default:
                close((DialogFragment) target);
        }
    }

    /** Dismisses a screen shown as a dialog (tablets); otherwise goes back from it (phones). */
    public static void close(DialogFragment fragment) {
        if (fragment.getShowsDialog() && fragment.getDialog() != null) {
            fragment.dismiss();
        } else if (fragment.getActivity() != null) {
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
