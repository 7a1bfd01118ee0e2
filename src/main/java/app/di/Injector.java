package app.di;

import java.util.Objects;

import app.access.AppVersionTracker;
import app.activity.LibraryServicePresenter;
import app.auth.AuthorizationController;
import app.di3.CoreComponentImpl;
import app.homefeed2.BookmarksFeed;
import app.homefeed2.CategoryFeed;
import app.homefeed2.IssueFeed;
import app.homefeed2.SocialProfileFeed;
import app.reader.actions.SmartPopupWindow;

/**
 * Field injection for objects the framework or the app creates itself: each inject sets the
 * target's injected fields from the core component that AppBootstrap published in CoreModule.
 */
public final class Injector {
    public static final Injector component = new Injector();

    private Injector() {
    }

    /** Throws NullPointerException when called before AppBootstrap has run. */
    private static CoreComponentImpl core() {
        return Objects.requireNonNull(CoreModule.component, "The core component is not built yet");
    }

    public final void inject(AuthorizationController target) {
        core().injectNewsFeed(target);
    }

    public final void inject(SocialProfileFeed target) {
        core().injectSocialProfileFeed(target);
    }

    public final void inject(BookmarksFeed target) {
        core().injectBookmarksFeed(target);
    }

    public final void inject(CategoryFeed target) {
        core().injectCategoryFeed(target);
    }

    public final void inject(AppVersionTracker target) {
        core().injectAppVersionTracker(target);
    }

    public final void inject(SmartPopupWindow target) {
        core().injectSmartPopupWindow(target);
    }

    public final void inject(LibraryServicePresenter target) {
        core().injectLibraryServicePresenter(target);
    }

    public final void inject(IssueFeed target) {
        core().injectIssueFeed(target);
    }
}
