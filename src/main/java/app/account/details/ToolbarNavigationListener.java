package app.account.details;

import android.view.View;

/**
 * The toolbar's navigation arrow of the account details screen. kind 0: closes the screen.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarNavigationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((AccountDetailsFragment) this.target).finish();
    }
}
