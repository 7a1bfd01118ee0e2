/*
 * Tests when the ad manager decides an article interstitial is due, and that a placement from
 * another ad service gives no interstitial. The session rule snapshots the shared AdManager's
 * counts, loaded ids and interstitial config, resets them to a blank session before each test and
 * restores them afterwards. The first test loads the config through BannerFetchTask, then feeds
 * article titles to setTitle and checks isVisible after each one, setting the shown count by hand.
 * The second test swaps the repository's cache and puts the earlier map back in a finally block.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdManager;
import ads2.AdUnit;
import ads2.AdsRepository;
import ads2.AdsService;
import ads2.BannerFetchTask;

import app.di.AppContainer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Interstitial ads: the article interstitial of the ad config is shown after "first" articles, then every "between", up to "per session".
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    /** The app's ad host outlives each test: the test starts a new session on it; the old one is put back after. */
    @Rule
    public ExternalResource session = new ExternalResource() {
        // These fields are read when the rule is built, before before() resets them, so they hold
        // the state to put back.
        private final AdManager host = (AdManager) AppContainer.getExistingInstance().bannerHostProvider.get();
        private final Set<String> ids = new HashSet<>(host.getLoadedIds());
        private final int interstitials = host.getInterstitialCount();
        private final int ads = host.getAdCount();
        private final AdUnit.InterstitialUnit config = host.getInterstitialConfig();

        @Override
        protected void before() {
            start(0, 0, null, Set.of());
        }

        @Override
        protected void after() {
            start(interstitials, ads, config, ids);
        }

        private void start(int interstitialCount, int adCount, AdUnit.InterstitialUnit interstitialConfig, Set<String> loadedIds) {
            host.setInterstitialCount(interstitialCount);
            host.setAdCount(adCount);
            host.setInterstitialConfig(interstitialConfig);
            // The loaded-id set is cleared and refilled in place, so the manager keeps the same
            // set object.
            host.getLoadedIds().clear();
            host.getLoadedIds().addAll(loadedIds);
        }
    };

    @Test
    public void frequencyCappedInterstitials() throws Exception {
        server.xml("get-google-ads-banners", "<response><error-code>0</error-code><googleAds>"
                + "<banner placement='article' position='interstitial' unitId='/1/art' interstitialFirst='2'"
                + " interstitialBetween='3' interstitialPerSession='2' interstitialSizes='320x480'/></googleAds></response>");
        AdsRepository ads = AppContainer.getExistingInstance().getAdsRepository();
        // The fetch stores the parsed banner units in the repository that the host reads from.
        new BannerFetchTask(server.service, ads).call();
        AdManager host = (AdManager) AppContainer.getExistingInstance().bannerHostProvider.get();
        assertFalse(host.isVisible());
        // onDismiss makes the host pick up the interstitial config from the repository, as the
        // next assertion shows.
        host.onDismiss();
        assertEquals("/1/art", host.getInterstitialConfig().unitId);

        // With interstitialFirst=2, the first title is not enough and the second makes the
        // interstitial due.
        host.setTitle("a1");
        assertFalse(host.isVisible());
        host.setTitle("a2");
        assertTrue(host.isVisible());
        // The same title again leaves the state unchanged.
        host.setTitle("a2");
        assertTrue(host.isVisible());
        // After one interstitial is counted, interstitialBetween=3 applies: a3 and a4 leave it
        // off, and a5, the third title, makes it due.
        host.setInterstitialCount(1);
        host.setTitle("a3");
        host.setTitle("a4");
        assertFalse(host.isVisible());
        host.setTitle("a5");
        assertTrue(host.isVisible());
        // Two shown interstitials reach interstitialPerSession=2, so none is due after that.
        host.setInterstitialCount(2);
        assertFalse(host.isVisible());
    }

    @Test
    public void bannerAtTheArticleInterstitialIsNoInterstitial() {
        AdsRepository ads = AppContainer.getExistingInstance().getAdsRepository();
        Map<ads2.Placement, List<AdUnit>> before = ads.cache.getValue();
        AdsService snack = AdsService.select(AdsService.Services.BANNERSNACK, AppContainer.getExistingInstance().appContext,
                Map.of(AdsService.Services.BANNERSNACK, "article:interstitial:/1/snack"), null);
        // The cache is replaced directly, and the finally block restores the earlier map so other
        // tests see the real units.
        ads.cache.onNext(snack.getPlacements(null));
        try {
            AdManager host = (AdManager) AppContainer.getExistingInstance().bannerHostProvider.get();
            host.onDismiss();
            // A unit from that service at the interstitial position yields no interstitial config.
            assertNull(host.getInterstitialConfig());
        } finally {
            ads.cache.onNext(before);
        }
    }
}
