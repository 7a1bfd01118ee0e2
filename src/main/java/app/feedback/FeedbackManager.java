package app.feedback;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Entry point of the "send feedback" menu action: asks whether to attach the logs, then composes
 * the feedback e-mail (FeedbackHelper). Work started from the prompt is kept in the given
 * disposables, or in a new set when the caller has none.
 */
public final class FeedbackManager {
    public static final FeedbackManager INSTANCE = new FeedbackManager();

    private FeedbackManager() {
    }

    public final void sendFeedback(Context context, CompositeDisposable disposables) {
        FeedbackHelper.instance.showFeedbackPrompt(context, disposables != null ? disposables : new CompositeDisposable());
    }
}
