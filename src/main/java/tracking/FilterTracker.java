package tracking;

import android.app.Activity;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import app.analytics3.AnalyticsTracker;
import app.di.AppContainer;

/**
 * Reports a publications list shown for a filter: a screen view, and the search when the filter
 * carries a query.
 */
public final class FilterTracker {
    public static final Companion Companion = new Companion();

    private FilterTracker() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** source names where the list was opened from; null when unknown. */
        public final void track(Activity activity, NewspaperFilter filter, String source) {
            AnalyticsTracker tracker = AppContainer.getExistingInstance().analyticsTracker;
            if (tracker == null || activity == null) {
                return;
            }
            tracker.trackScreenView(activity);
            String query = filter != null ? filter.query : null;
            if (query != null && !query.isEmpty()) {
                tracker.trackSearch(query);
            }
        }
    }
}
