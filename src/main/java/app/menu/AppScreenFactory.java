/*
 * Builds screens on demand: each method creates one fragment or controller, attaches a Bundle of
 * arguments (passed in or built from parameters), and returns it as a BaseController,
 * BaseFragment, ViewScreen or dialog fragment. The two constructor-set fields are the only shared
 * state. They are read only by the builders that branch: subscription, search presenter, news,
 * paywall presenter and favorites. Those builders pick the screen class from build parameters,
 * feature flags and session availability. Six methods throw NotImplementedError instead of
 * returning a screen, so callers must not reach them in this configuration.
 */
package app.menu;

import android.os.Bundle;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import about.AboutFragment;
import article.progress.IxnotorFragment;
import ui.auth.ServiceCheckFragment;
import app.authorization.collect.AuthorizationFragment;
import app.authorization.collect.EmailConsentFragment;
import app.authorization.collect.PushNotificationsRequestFragment;
import books.ClientConfigRepository;
import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionsPopupFragment;
import comments.CommentsFragment;
import kotlin.Pair;
import kotlin.NotImplementedError;
import app.config.AppConfig;
import app.ui.dialogs.ContentFragment;
import app.ui.dialogs.PaymentOptionsFragment;
import app.publications.SearchFragment;
import app.onboarding.OnboardingFinishedFragment;
import app.fragments.BaseController;
import app.fragments.BaseFragment;
import app.home4.HomeFragment;
import app.home4.MultipleRssHomeController;
import app.issue.Article;
import eldavel.AccountFragment;
import eldavel.TrialExpiredFragment;
import app.mylibrary.MyLibraryFragment;
import app.mylibrary.DownloadsFragment;
import app.onboarding2.OemOnboardingFragment;
import pages.PagePresenter;
import dalsanor.DalsaNorFragment;
import dalsanor.Auth0LoginFragment;
import dalsanor.AuthHostActivity;
import app.player.RadioFragment;
import app.premium.PremiumConfirmationFragment;
import app.press.OnboardingFragment;
import profile.ProfileFragment;
import profile.SettingsFragment;
import app.publications.LocalStoreFragment;
import app.publications.PublicationDetailsFragment;
import app.publications.PublicationsHubFragment;
import app.publications.PublicationsListFragment;
import registration.RegistrationFormFragment;
import registration.RegistrationFragment;
import navigation.ViewScreen;
import app.screens.ScreenProvider;

public final class AppScreenFactory implements ScreenProvider {

    /**
     * Set once in the constructor; its oemBuildParams and featureFlags drive every branching
     * decision in this class.
     */
    public final AppConfig settings;

    /**
     * Only isAvailable() is read, and only as the second half of the social sign-in check in the
     * two login-choice chains.
     */
    public final ClientConfigRepository session;

    public AppScreenFactory(AppConfig settings, ClientConfigRepository session) {
        this.settings = settings;
        this.session = session;
    }

    @Override
    public BaseController createHubScreen(NewspaperFilter filter, boolean haveIssues, boolean onlyTitles, boolean showPopupOnMissingContent) {
        // Throws immediately if filter is null, before any Bundle is built; the boolean flags are
        // primitives and need no check.
        Intrinsics.checkNotNullParameter(filter, "filter");
        // The string keys are the only link to the values; renaming one changes what the receiving
        // fragment finds under that name.
        Bundle args = BundleKt.bundleOf(
                new Pair<>("filter", filter),
                new Pair<>("haveIssues", haveIssues),
                new Pair<>("onlyTitles", onlyTitles),
                new Pair<>("showPopupOnMissingContent", showPopupOnMissingContent)
        );
        PublicationsListFragment fragment = new PublicationsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createCatalogScreen(Bundle args) {
        OemOnboardingFragment fragment = new OemOnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createSubscriptionScreen(Bundle args) {
        BaseController fragment;
        // Decision table: no news feed plus single-title mode gives publication details. Any other
        // combination leads to a home screen, unless the feed is None, single-title mode is off
        // and usePublicationsForHome is on. For example, None/false/true fails the test below and
        // yields PublicationsHubFragment, while None/false/false yields a home screen.
        if (this.settings.oemBuildParams.newsFeedApi == AppConfig.NewsFeedType.None && this.settings.oemBuildParams.singleTitleMode) {
            fragment = PublicationDetailsFragment.Companion.newInstance(args);
        } else {
            if (this.settings.oemBuildParams.newsFeedApi != AppConfig.NewsFeedType.None || this.settings.oemBuildParams.singleTitleMode || !this.settings.oemBuildParams.usePublicationsForHome) {
                // The home layout mode alone chooses between the multiple-RSS controller and the
                // standard HomeFragment; both receive the same args.
                if (AppConfig.HomeLayoutMode.Companion.isMultipleRssMode(this.settings.oemBuildParams.homeLayoutMode)) {
                    fragment = new MultipleRssHomeController();
                    fragment.setArguments(args);
                } else {
                    fragment = new HomeFragment();
                    fragment.setArguments(args);
                }
            } else {
                fragment = new PublicationsHubFragment();
                fragment.setArguments(args);
            }
        }

        return fragment;
    }

    @Override
    public CommentsFragment createPlayer(Article article, String comment, boolean newspaperMode) {
        // article is checked for null, but comment is not and may be stored as a null entry.
        Intrinsics.checkNotNullParameter(article, "article");
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(BundleKt.bundleOf(
                new Pair<>("comment", comment),
                new Pair<>("newspaper_mode", newspaperMode)
        ));
        // The article goes into a public field rather than the Bundle, so it is not part of the
        // fragment's arguments; it is assigned after setArguments.
        fragment.article = article;
        return fragment;
    }

    @Override
    public BaseController createStartScreen() {
        // NotImplementedError extends java.lang.Error, so a caller's catch of Exception will not
        // intercept it.
        throw new NotImplementedError("Books not supported in oem.");
    }

    @Override
    public BaseController createFilteredScreen(NewspaperFilter filter, boolean onlyTitles) {
        // Unlike createHubScreen, filter is not null-checked here; putParcelable stores whatever
        // is passed.
        Bundle args = new Bundle();
        args.putParcelable("filter", filter);
        args.putBoolean("onlyTitles", onlyTitles);
        // Fully qualified because a different SearchFragment (app.publications) is imported and
        // used in createWebScreen; this one takes its Bundle through the constructor rather than
        // setArguments.
        return new app.search.SearchFragment(args);
    }

    @Override
    public BaseController createNotificationsScreen() {
        throw new NotImplementedError("Hotspot map not supported");
    }

    @Override
    public ViewScreen createPresenter() {
        RegistrationFragment fragment = new RegistrationFragment();
        // Explicitly clears arguments, so this presenter starts with no Bundle at all.
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    public ViewScreen createUrlPresenter(String url) {
        return new OnboardingFinishedFragment();
    }

    @Override
    public ViewScreen createSearchPresenter(Bundle args) {
        BaseFragment fragment;
        // First match wins, so the order is the priority. For example, social sign-in on with no
        // available session, plus a non-empty auth0ClientId, gives Auth0LoginFragment, even if the
        // piano or gigya flags are also set.
        if (this.settings.featureFlags.socialSigninEnabled && this.session.isAvailable()) {
            fragment = new ServiceCheckFragment();
            fragment.setArguments(args);
        } else if (this.settings.oemBuildParams.auth0ClientId.length() > 0) {
            fragment = new Auth0LoginFragment();
            fragment.setArguments(args);
        } else if (this.settings.featureFlags.pianoSigninEnabled) {
            fragment = new DalsaNorFragment();
            fragment.setArguments(args);
        } else if (this.settings.featureFlags.gigyaEnabled) {
            fragment = new AuthHostActivity();
            fragment.setArguments(args);
        } else {
            // This fallback is the only difference from the chain in createNewsScreen, which ends
            // in AuthorizationFragment; a change to either chain's order affects only that method.
            fragment = new RegistrationFormFragment();
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public ViewScreen createEmptyPresenter() {
        throw new NotImplementedError("Hotspot map not supported");
    }

    @Override
    public ViewScreen createPagePresenter(Bundle args) {
        PagePresenter presenter = new PagePresenter();
        presenter.setArguments(args);
        return presenter;
    }

    @Override
    public BaseController createLoginScreen() {
        throw new NotImplementedError("Auto translation not supported in oem.");
    }

    @Override
    public ViewScreen createDetailsPresenter(Bundle args) {
        PremiumConfirmationFragment fragment = new PremiumConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ViewScreen createPaywallPresenter(Bundle args) {
        BaseFragment fragment;
        // A single build parameter selects the paywall presenter: the payment options screen when
        // bundles are supported, otherwise ContentFragment. Both receive the caller's args
        // unchanged.
        if (this.settings.oemBuildParams.bundlesSupported) {
            fragment = new PaymentOptionsFragment();
            fragment.setArguments(args);
        } else {
            fragment = new ContentFragment();
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public ViewScreen createWebPresenter(Bundle args) {
        CollectionsPopupFragment fragment = new CollectionsPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The account details' editor of the user's name and e-mail (arguments preferred_service, user_info). */
    @Override
    public fragments.BaseDialogFragment createEditPersonalInfoFragment(Bundle args) {
        fragments.BaseDialogFragment fragment = new com.evsanor.dravino.android.accounts.settings.view.EditPersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseFragment createAccountScreen() {
        return new PushNotificationsRequestFragment();
    }

    @Override
    public BaseFragment createNewsScreen(Bundle args) {
        BaseFragment fragment;
        // Same priority order as in createSearchPresenter: social sign-in with an available
        // session, then Auth0 when a client id is configured, then the piano and gigya flags.
        if (this.settings.featureFlags.socialSigninEnabled && this.session.isAvailable()) {
            fragment = new ServiceCheckFragment();
            fragment.setArguments(args);
        } else if (this.settings.oemBuildParams.auth0ClientId.length() > 0) {
            fragment = new Auth0LoginFragment();
            fragment.setArguments(args);
        } else if (this.settings.featureFlags.pianoSigninEnabled) {
            fragment = new DalsaNorFragment();
            fragment.setArguments(args);
        } else if (this.settings.featureFlags.gigyaEnabled) {
            fragment = new AuthHostActivity();
            fragment.setArguments(args);
        } else {
            fragment = new AuthorizationFragment();
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public BaseController createTopicScreen() {
        throw new NotImplementedError("Books not supported in oem.");
    }

    @Override
    public BaseController createFavoritesScreen(Bundle args) {
        BaseController controller;
        // Without a catalog, this method delegates to createSubscriptionScreen with the same args,
        // so that method's whole decision table applies here too.
        if (!this.settings.isCatalogAvailable()) {
            controller = createSubscriptionScreen(args);
        } else if (this.settings.oemBuildParams.singleTitleMode) {
            // The incoming args are dropped in this branch; the details screen receives only
            // IS_HOME set to false.
            controller = PublicationDetailsFragment.Companion.newInstance(BundleKt.bundleOf(new Pair<>("IS_HOME", false)));
        } else {
            controller = new LocalStoreFragment();
            controller.setArguments(args);
        }

        return controller;
    }

    @Override
    public BaseController createArchiveScreen(Bundle args) {
        // Passes args unchanged, matching the first branch of createSubscriptionScreen, but with
        // no configuration check.
        return PublicationDetailsFragment.Companion.newInstance(args);
    }

    @Override
    public BaseController createHomeScreen() {
        // Returns a bare instance with no arguments, as do the account, help and profile builders.
        return new AboutFragment();
    }

    @Override
    public BaseFragment createSettingsScreen(Bundle args) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseFragment createHelpScreen() {
        return new EmailConsentFragment();
    }

    @Override
    public BaseController createSearchScreen(Bundle args) {
        MyLibraryFragment fragment = new MyLibraryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createPaywallScreen(Bundle args) {
        // Receives its args through the constructor, like OnboardingFragment below, instead of
        // through setArguments.
        return new TrialExpiredFragment(args);
    }

    @Override
    public BaseController createShareScreen(Bundle args) {
        return new OnboardingFragment(args);
    }

    @Override
    public BaseController createAboutScreen(Bundle args) {
        DownloadsFragment fragment = new DownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createOfflineScreen() {
        throw new NotImplementedError("Books not supported in oem.");
    }

    @Override
    public BaseController createIssueScreen(Long serviceId) {
        IxnotorFragment fragment = new IxnotorFragment();
        // serviceId is a boxed Long; bundleOf stores a null value as a null entry instead of
        // rejecting it.
        fragment.setArguments(BundleKt.bundleOf(new Pair<>("service_id", serviceId)));
        return fragment;
    }

    @Override
    public BaseFragment createProfileScreen() {
        return new ProfileFragment();
    }

    @Override
    public BaseController createSectionScreen(Bundle args) {
        // Plain pass-through: a new instance with the caller's Bundle attached and no
        // configuration check, as in the reader and web builders that follow.
        RadioFragment fragment = new RadioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createReaderScreen(Bundle args) {
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseController createWebScreen(Bundle args) {
        // This is the imported app.publications SearchFragment, not the app.search class built in
        // createFilteredScreen.
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
