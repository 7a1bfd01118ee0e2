package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.AdManager;
import ads2.AdsRepository;
import ads2.BannerFetchTask;

import app.di.AppContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Interstitial ads: the article interstitial of the ad config is shown after "first" articles, then every "between", up to "per session".
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void frequencyCappedInterstitials() throws Exception {
        server.xml("get-google-ads-banners", "<response><error-code>0</error-code><googleAds>"
                + "<banner placement='article' position='interstitial' unitId='/1/art' interstitialFirst='2'"
                + " interstitialBetween='3' interstitialPerSession='2' interstitialSizes='320x480'/></googleAds></response>");
        AdsRepository ads = AppContainer.getExistingInstance().getAdsRepository();
        new BannerFetchTask(server.service, ads).call();
        AdManager host = (AdManager) AppContainer.getExistingInstance().bannerHostProvider.get();
        assertFalse(host.isVisible());
        host.onDismiss();
        assertEquals("/1/art", host.getInterstitialConfig().unitId);

        host.setTitle("a1");
        assertFalse(host.isVisible());
        host.setTitle("a2");
        assertTrue(host.isVisible());
        host.setTitle("a2");
        assertTrue(host.isVisible());
        host.setInterstitialCount(1);
        host.setTitle("a3");
        host.setTitle("a4");
        assertFalse(host.isVisible());
        host.setTitle("a5");
        assertTrue(host.isVisible());
        host.setInterstitialCount(2);
        assertFalse(host.isVisible());
    }
}
