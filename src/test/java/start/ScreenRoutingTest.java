/*
 * Robolectric test of which fragment class the screen provider builds for the subscription,
 * favorites and catalog screens. It sets the single-title, publications-for-home, news-feed and
 * catalog-enabled options between calls and compares the simple class name of each result. The
 * field initializers save the shared options first, and restore writes them back after the test.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.config.AppConfig;
import app.di.AppContainer;
import app.screens.ScreenProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Which screen the app's screen factory gives for home and for the catalog under the build's
// options (news feed, single title, publications as home, catalog on or off).
@RunWith(RobolectricTestRunner.class)
public class ScreenRoutingTest {

    /**
     * These objects are shared app-wide and changed in place, so the saved values below must be
     * captured before any assignment, which field initialization guarantees.
     */
    private final AppConfig config = AppContainer.getExistingInstance().getAppConfiguration();
    private final AppConfig.OemBuildParams params = config.oemBuildParams;
    private final AppConfig.NewsFeedType savedFeed = params.newsFeedApi;
    private final boolean savedSingle = params.singleTitleMode;
    private final boolean savedPublications = params.usePublicationsForHome;
    private final boolean savedCatalog = config.navigationOptions.isCatalogEnabled;

    @After
    public void restore() {
        params.newsFeedApi = savedFeed;
        params.singleTitleMode = savedSingle;
        params.usePublicationsForHome = savedPublications;
        config.navigationOptions.isCatalogEnabled = savedCatalog;
    }

    private static String name(Object screen) {
        return screen.getClass().getSimpleName();
    }

    @Test
    public void homeAndCatalogScreensFollowTheBuildOptions() {
        ScreenProvider screens = AppContainer.getExistingInstance().getNavigationController().fragmentFactory;
        // When the build's feed type is None, the test uses the second declared constant of the
        // enum instead, so that the first check can run with a feed set.
        AppConfig.NewsFeedType feed = savedFeed == AppConfig.NewsFeedType.None ? AppConfig.NewsFeedType.values()[1] : savedFeed;

        params.singleTitleMode = false;
        params.usePublicationsForHome = true;
        params.newsFeedApi = feed;
        // With single-title mode off and publications-for-home on, a news feed gives Home, and
        // switching the feed to None gives the publications hub.
        assertEquals("HomeFragment", name(screens.createSubscriptionScreen(new Bundle())));
        params.newsFeedApi = AppConfig.NewsFeedType.None;
        assertEquals("PublicationsHubFragment", name(screens.createSubscriptionScreen(new Bundle())));
        params.singleTitleMode = true;
        // Single-title mode decides the result here even though the feed and publications options
        // are unchanged.
        assertEquals("PublicationDetailsFragment", name(screens.createSubscriptionScreen(new Bundle())));

        config.navigationOptions.isCatalogEnabled = true;
        // Favorites follows the same single-title mode; once that is off, the catalog flag chooses
        // between the local store (on) and the publications hub (off).
        assertEquals("PublicationDetailsFragment", name(screens.createFavoritesScreen(new Bundle())));
        params.singleTitleMode = false;
        assertEquals("LocalStoreFragment", name(screens.createFavoritesScreen(new Bundle())));
        config.navigationOptions.isCatalogEnabled = false;
        assertEquals("PublicationsHubFragment", name(screens.createFavoritesScreen(new Bundle())));

        // The catalog screen is checked last, with single-title mode off and the catalog disabled,
        // and is the onboarding fragment.
        assertEquals("OemOnboardingFragment", name(screens.createCatalogScreen(new Bundle())));
    }
}
