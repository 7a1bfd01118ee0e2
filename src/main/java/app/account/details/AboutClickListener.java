package app.account.details;

import android.view.View;

import about.AboutFragment;
import app.home3.MoreFragment;

/**
 * kind 3: the "about" button of the more screen puts the about screen at the root of its child
 * router.
 */
public final class AboutClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AboutClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MoreFragment moreFragment = (MoreFragment) this.target;
        moreFragment.childRouterFragment.replaceRoot(new AboutFragment());
    }
}
