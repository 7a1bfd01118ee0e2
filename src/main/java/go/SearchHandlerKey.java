package go;

import androidx.lifecycle.ViewModel;

import app.analytics3.CompositeAnalyticsTracker;
import app.translation.AutoTranslationManager;

/**
 * A view model of the settings component, bound under its class in the component's map: it keeps
 * the auto-translation manager and the analytics tracker.
 */
public final class SearchHandlerKey extends ViewModel {
    public final AutoTranslationManager autoTranslationManager;
    public final CompositeAnalyticsTracker analyticsTracker;

    public SearchHandlerKey(AutoTranslationManager autoTranslationManager, CompositeAnalyticsTracker analyticsTracker) {
        this.autoTranslationManager = autoTranslationManager;
        this.analyticsTracker = analyticsTracker;
    }
}
