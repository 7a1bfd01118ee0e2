package feedback;

import android.content.Context;

import app.feedback.FeedbackHelper;

/**
 * Opens the feedback e-mail. A null source sends no logs (the technical log line stays empty).
 */
public final class FeedbackLauncher {

    public static final Companion Companion = new Companion();

    private FeedbackLauncher() {
    }

    public static final class Companion {
        public final void open(Context context, FeedbackHelper.FeedbackSource source) {
            FeedbackHelper.instance.sendFeedbackEmail(context, source);
        }
    }
}
