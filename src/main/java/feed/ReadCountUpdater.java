/*
 * Action that counts one article read in the state preferences, reports read milestones to
 * analytics once each, and marks the view model's read as counted.
 */
package feed;

import app.config.AppSettings;
import app.di.AppContainer;
import prefs.PreferencesUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ReadCountUpdater implements io.reactivex.functions.Action {
    public ReadCountUpdater(ArticlePagerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArticlePagerViewModel viewModel = this.owner;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        AppSettings userSettings = AppContainer.getExistingInstance().getUserSettings();
        // A missing key reads as 0, so the first read stores 1; apply writes the new count
        // asynchronously.
        int count = userSettings.statePrefs.getInt("article_reads_count", 0) + 1;
        userSettings.statePrefs.edit().putInt("article_reads_count", count).apply();
        // Each read milestone is reported only once
        if (count >= 30 && !userSettings.statePrefs.getBoolean("article_30_reads", false)) {
            viewModel.analyticsService.trackNewSession();
            PreferencesUtil.putBoolean(userSettings.statePrefs, "article_30_reads", true);
        } else if (count >= 10 && !userSettings.statePrefs.getBoolean("article_10_reads", false)) {
            viewModel.analyticsService.trackOnboardingStart();
            PreferencesUtil.putBoolean(userSettings.statePrefs, "article_10_reads", true);
        }

        viewModel.articleCounted = true;
    }

    public final ArticlePagerViewModel owner;
}
