package app.retry;

import android.view.View;

import app.home4.HomeFragment;

/**
 * Retry buttons of loading status views. kind chooses the screen and the type of target: 4 is the
 * HomeFragment, whose publications are loaded again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                ((HomeFragment) target).getViewModel().refresh();
                return;
            default:
                throw new IllegalStateException("Unknown retry kind " + kind);
        }
    }
}
