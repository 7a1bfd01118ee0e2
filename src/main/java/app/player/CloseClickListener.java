package app.player;

import android.view.View;

/**
 * A click on the toolbar close button closes the player screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public CloseClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.finish();
    }
}
