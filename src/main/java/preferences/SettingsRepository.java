package preferences;

import android.content.Context;

import content.IssueSource;

import navigation.PageController;

/**
 * The settings screen's access to the page controller and the issue source, built on attach.
 */
public final class SettingsRepository {
    public final Context context;
    public final PageController pageController;
    public final IssueSource issueSource;
    /** Values set by the debug commands. */
    public final DebugSettings debugSettings = new DebugSettings();

    public SettingsRepository(Context context, PageController pageController, IssueSource issueSource) {
        this.context = context;
        this.pageController = pageController;
        this.issueSource = issueSource;
    }
}
