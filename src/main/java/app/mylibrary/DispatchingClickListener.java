/*
 * Click listener whose int kind picks the action. Kind 0 asks a DraviNoSplashFragment's listener
 * for sign-in. Kind 1 opens the publications editor on a HomeFragmentBase with false. Any other
 * kind closes a SearchView with true. The owner is cast to the type for its kind, so a mismatched
 * owner and kind throw ClassCastException on click.
 */
package app.mylibrary;

import android.view.View;

import app.home4.HomeFragmentBase;
import com.evsanor.dravino.android.search.SearchView;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DraviNoSplashFragment draviNoSplashFragment = (DraviNoSplashFragment) this.owner;
                DraviNoSplashFragment.Companion companion = DraviNoSplashFragment.companion2;
                Intrinsics.checkNotNullParameter(draviNoSplashFragment, "this$0");
                SplashFragment.SplashListener splashListener = draviNoSplashFragment.listener;
                // When no splash listener is set, the sign-in click is ignored.
                if (splashListener != null) {
                    splashListener.onSignInRequested();
                    return;
                }
                return;
            case 1:
                HomeFragmentBase homeFragmentBase = (HomeFragmentBase) this.owner;
                int i = HomeFragmentBase.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(homeFragmentBase, "this$0");
                homeFragmentBase.openPublicationsEditor(false);
                return;
            // Every kind other than 0 and 1 lands here and treats the owner as a SearchView.
            default:
                SearchView searchView = (SearchView) this.owner;
                int i2 = SearchView.NO_OP_INDEX;
                searchView.onCloseAction(true);
                return;
        }
    }

    /**
     * Arguments come owner first and kind second, as in new DispatchingClickListener(this, 0).
     */
    public DispatchingClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
