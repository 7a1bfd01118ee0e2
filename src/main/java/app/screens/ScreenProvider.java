/*
 * Factory interface for the app's screens: each method builds the controller, fragment or
 * presenter for one destination, and most take their arguments as a Bundle. A few take typed
 * arguments instead: the hub and filtered screens take a NewspaperFilter with boolean flags, the
 * issue screen a Long id, the URL presenter a string, and the player an Article with a string and
 * a flag. The interface fixes only the return kinds, which are BaseController, BaseFragment,
 * ViewScreen, CommentsFragment and BaseDialogFragment. Implementations choose the concrete classes
 * behind them.
 */
package app.screens;

import android.os.Bundle;

import app.fragments.BaseController;
import app.fragments.BaseFragment;
import app.issue.Article;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import comments.CommentsFragment;

import navigation.ViewScreen;

public interface ScreenProvider {
    BaseController createSectionScreen(Bundle bundle);

    BaseFragment createSettingsScreen(Bundle bundle);

    BaseController createHomeScreen();

    BaseFragment createProfileScreen();

    ViewScreen createWebPresenter(Bundle bundle);

    BaseController createOfflineScreen();

    BaseController createReaderScreen(Bundle bundle);

    BaseController createWebScreen(Bundle bundle);

    ViewScreen createSearchPresenter(Bundle bundle);

    BaseController createStartScreen();

    BaseController createHubScreen(NewspaperFilter newspaperFilter, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    BaseFragment createNewsScreen(Bundle bundle);

    BaseController createCatalogScreen(Bundle bundle);

    ViewScreen createPresenter();

    BaseController createIssueScreen(Long id);

    ViewScreen createUrlPresenter(String str);

    BaseController createSubscriptionScreen(Bundle bundle);

    BaseController createNotificationsScreen();

    BaseController createFilteredScreen(NewspaperFilter newspaperFilter, boolean flag);

    ViewScreen createEmptyPresenter();

    BaseController createFavoritesScreen(Bundle bundle);

    BaseFragment createAccountScreen();

    BaseFragment createHelpScreen();

    BaseController createArchiveScreen(Bundle bundle);

    BaseController createLoginScreen();

    ViewScreen createPagePresenter(Bundle bundle);

    BaseController createSearchScreen(Bundle bundle);

    ViewScreen createDetailsPresenter(Bundle bundle);

    BaseController createPaywallScreen(Bundle bundle);

    BaseController createTopicScreen();

    BaseController createShareScreen(Bundle bundle);

    CommentsFragment createPlayer(Article article, String str, boolean flag);

    BaseController createAboutScreen(Bundle bundle);

    ViewScreen createPaywallPresenter(Bundle bundle);

    fragments.BaseDialogFragment createEditPersonalInfoFragment(Bundle bundle);
}
