package app.feed;

import android.view.View;

import app.ui.articleactions.ArticleActionCallbacks;

/**
 * Click listener of the app (an R8 lambda group); kind picks the action. Kind 5: the "Choose interests" button of the recommended card (onboarding not done or
 * canceled) raises the same callback as its "Add more interests" button, with false where that
 * one passes true.
 */
public final class ChooseInterestsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ChooseInterestsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                ((ArticleActionCallbacks) this.target).onSyncChanged(false);
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
