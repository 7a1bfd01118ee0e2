package app.authorization.collect;

import android.view.View;

import app.fragments.BaseController;

/**
 * Toolbar back arrow (kind 5, a home controller in other-issues mode): leaves the screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((BaseController) this.target).finish();
    }
}
