package app.listeners;

import android.view.View;

import feed.ArticleFragment;

/**
 * Click listener of the article pager's interstitial. kind 2: the ad's close button, which
 * dismisses the ad and brings the article back.
 */
public final class CaseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CaseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((ArticleFragment) this.target).dismissAd();
    }
}
