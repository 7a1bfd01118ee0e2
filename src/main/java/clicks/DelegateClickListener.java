package clicks;

import android.view.View;

import app.di.AppContainerKt;

/**
 * Click listener of a feed row delegate; kind tells the call sites apart. Kind 1 is the account
 * banner (ui.feed.AccountBannerDelegate): a tap opens the sign-in screen.
 */
public final class DelegateClickListener implements View.OnClickListener {
    public final Object delegate;
    public final int kind;

    public DelegateClickListener(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
            default:
                AppContainerKt.getAppContainer().getNavigationController().openLogin(view.getContext());
        }
    }
}
