package tracking;

import app.analytics3.AnalyticsTracker;
import app.di.AppContainer;

/**
 * Reports the reader's text size changes to the app's analytics tracker. Without a container or
 * tracker nothing is reported.
 */
public final class TextSizeTracker {
    public static final TextSizeTracker INSTANCE = new TextSizeTracker();

    private TextSizeTracker() {
    }

    /** The text size went back to the default. */
    public final void trackReset() {
        AppContainer container = AppContainer.getExistingInstance();
        AnalyticsTracker tracker = container != null ? container.analyticsTracker : null;
        if (tracker != null) {
            tracker.trackReset();
        }
    }
}
