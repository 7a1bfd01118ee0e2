/*
 * Routes a click to one of five actions chosen by the kind fixed at construction, with target
 * holding the object that action needs. Kind 0 posts the toolbar More event, 1 finishes the
 * onboarding fragment, 2 forwards the click to a text view, 3 reports a sync change to an
 * article-action listener, and any other kind closes an auth dialog. The target's runtime type
 * must match the kind, or the cast in onClick throws ClassCastException.
 */
package com.evsanor.dravino.android.newspaperview;

import android.view.View;
import android.widget.TextView;

import app.ui.articleactions.ArticleActionCallbacks;

import app.di.AppContainer;

import app.events.ToolbarItem;

import app.externalauth.AuthDialog;

import feed.FeedViews;
import app.feed.RecommendedViewHolder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import onboarding2.OnboardingStatusController;

import app.press.OnboardingFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final PageViewToolbar pageViewToolbar = (PageViewToolbar) this.target;
                int defaultOffset = PageViewToolbar.defaultOffset;
                Objects.requireNonNull(pageViewToolbar);
                // The clicked view goes with the event, so the receiver gets the button the click
                // came from.
                pageViewToolbar.postActionEvent(ToolbarItem.ReaderToolbarButton.More, view);
                return;
            case 1:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                int defaultResult = OnboardingFragment.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Stored onboarding state is cleared only in app modes that ask for a reset; the
                // fragment finishes with result 0 either way.
                if (AppContainer.getExistingInstance().getAppConfiguration().appMode.resetOnboarding) {
                    OnboardingStatusController.Companion.getInstance();
                    AppContainer.getExistingInstance().getUserSettings().clearOnboardingState();
                }
                onboardingFragment.finishWithResult(0);
                return;
            case 2:
                View textView = (TextView) this.target;
                FeedViews feedViews = FeedViews.INSTANCE;
                // callOnClick runs the text view's own click listener directly, without the sound
                // and accessibility event that performClick adds.
                textView.callOnClick();
                return;
            case 3:
                final ArticleActionCallbacks articleActionCallbacks = (ArticleActionCallbacks) this.target;
                RecommendedViewHolder.Factory companion = RecommendedViewHolder.FACTORY;
                Intrinsics.checkNotNullParameter(articleActionCallbacks, "$listener");
                articleActionCallbacks.onSyncChanged(true);
                return;
            default:
                final AuthDialog authDialog = (AuthDialog) this.target;
                AuthDialog.AuthDialogCallback authDialogCallback = authDialog.callback;
                // The callback is optional: onClosed runs only when one is set, but the dialog is
                // dismissed in every case.
                if (authDialogCallback != null) {
                    authDialogCallback.onClosed();
                }
                authDialog.dismiss();
                return;
        }
    }

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
