package app.authorization.collect;

import android.view.View;

import app.fragments.BaseController;
import app.homefeed.HomeFeedAdapter;

/**
 * kind 7: the "show more" row of a home feed loads the next page of its adapter. Any other kind
 * (2, a screen's toolbar arrow) closes the screen.
 */
public final class NavigateUpListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigateUpListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 7:
                ((HomeFeedAdapter) this.target).refresh();
                return;
            default:
                ((BaseController) this.target).finish();
        }
    }
}
