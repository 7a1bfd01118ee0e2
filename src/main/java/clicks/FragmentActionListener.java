package clicks;

import android.view.View;

import com.evsanor.dravino.android.oem.fragment.kym.KymWebViewerFragment;

/**
 * Click listener of fragment actions; kind picks the target. Kind 3: the forward button of the
 * KYM web viewer steps forward in the page history.
 */
public final class FragmentActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                KymWebViewerFragment.onForwardClick((KymWebViewerFragment) this.target, view);
                return;
            default:
                throw new IllegalStateException("Unknown action kind " + this.kind);
        }
    }
}
