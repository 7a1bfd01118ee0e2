/*
 * Shared single-instance click listener whose onClick only reads the AccountFragment companion
 * reference and has no other visible effect.
 */
package app.mylibrary;

import android.view.View;
import eldavel.AccountFragment;

public final class EmptyClickListener implements View.OnClickListener {

    public static final EmptyClickListener INSTANCE;

    static {
        EmptyClickListener listener = new EmptyClickListener();
        INSTANCE = listener;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment.Companion companion = AccountFragment.Companion;
    }
}
