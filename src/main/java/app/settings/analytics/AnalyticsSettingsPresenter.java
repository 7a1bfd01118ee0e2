package app.settings.analytics;

import android.view.View;

import app.analytics3.AnalyticsTracker;

/**
 * Presenter of the analytics settings screen: the tracker whose permission the screen's switch
 * sets, and the toggle that is enabled only while tracking is allowed.
 */
public final class AnalyticsSettingsPresenter {
    public final AnalyticsTracker tracker;
    public final View toggle;

    public AnalyticsSettingsPresenter(AnalyticsTracker tracker, View toggle) {
        this.tracker = tracker;
        this.toggle = toggle;
    }
}
