package clicks;

import android.view.View;

import com.evsanor.dravino.android.oem.fragment.kym.KymWebViewerFragment;

/**
 * Click listener of fragment buttons; kind picks the target. Kind 3: the back button of the KYM
 * web viewer steps back in the page history.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FragmentClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                KymWebViewerFragment.onBackClick((KymWebViewerFragment) this.target, view);
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
