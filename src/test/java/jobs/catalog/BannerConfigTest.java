/*
 * Checks the banner config cycle. A canned get-google-ads-banners answer holds three banners, one
 * each of the topfixed, inline and interstitial kinds. BannerFetchTask fetches them, returns the
 * units and also makes them available through the repository's getAdUnit. ConfigSaver then writes
 * the units to the repository's file, and ConfigLoadTask reads them back grouped by placement. The
 * repository belongs to the shared app container, so the file is deleted after the test.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ads2.AdUnit;
import ads2.AdsRepository;
import ads2.BannerFetchTask;
import ads2.ConfigLoadTask;
import ads2.ConfigSaver;
import ads2.Placement;
import ads2.Position;

import app.di.AppContainer;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Banner config: get-google-ads-banners gives the ad units per placement; they are kept in a file and read back.
@RunWith(RobolectricTestRunner.class)
public class BannerConfigTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();
    /**
     * The app's ads repository. Its context and fileName name the file that holds the saved
     * config.
     */
    private AdsRepository ads;

    @Before
    public void setUp() {
        ads = AppContainer.getExistingInstance().getAdsRepository();
    }

    @After
    public void tearDown() {
        // Deleting the saved file stops this test's config from being loaded by a later test that
        // uses the same app container.
        ads.context.deleteFile(ads.fileName);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bannersAreFetchedSavedAndReloaded() throws Exception {
        server.xml("get-google-ads-banners", "<response><error-code>0</error-code><googleAds>"
                + "<banner placement='home' position='topfixed' unitId='/1/home-top'/>"
                + "<banner placement='explore' position='inline' unitId='/1/explore-in' inlinePosition='4'/>"
                + "<banner placement='article' position='interstitial' unitId='/1/art' interstitialFirst='2'"
                + " interstitialBetween='3' interstitialPerSession='5' interstitialSizes='320x480,300x250'/>"
                + "</googleAds></response>");
        // call returns Object, hence the unchecked cast. The lookups below through the repository
        // work only because the fetch has filled it.
        List<AdUnit> units = (List<AdUnit>) new BannerFetchTask(server.service, ads).call();
        assertEquals(3, units.size());
        // The request is expected to carry request id 0 and the command type.
        assertTrue(server.commands("get-google-ads-banners").get(0).body.contains("<request id='0' type='get-google-ads-banners'>"));
        AdUnit top = ads.getAdUnit(Placement.HOME, Position.TOPFIXED);
        assertEquals("/1/home-top", top.unitId);
        // The inline banner's inlinePosition attribute '4' ends up as the int 4 on an InlineUnit.
        assertEquals(4, ((AdUnit.InlineUnit) ads.getAdUnit(Placement.EXPLORE, Position.INLINE)).inlinePosition);

        new ConfigSaver(ads).invoke(units);
        Map<Placement, List<AdUnit>> reloaded = (Map<Placement, List<AdUnit>>) new ConfigLoadTask(ads, 0).call();
        // The keySet is compared as a list, so the reloaded map must keep the placements in answer
        // order: home, explore, article.
        assertEquals(List.of(Placement.HOME, Placement.EXPLORE, Placement.ARTICLE), List.copyOf(reloaded.keySet()));
        AdUnit.InterstitialUnit article = (AdUnit.InterstitialUnit) reloaded.get(Placement.ARTICLE).get(0);
        assertEquals("/1/art", article.unitId);
        assertEquals(3, article.interstitialBetween);
        // The interstitialSizes value '320x480,300x250' is split on the comma and then on the x
        // into pairs of ints, (320, 480) and (300, 250), in that order.
        assertEquals(List.of(new kotlin.Pair<>(320, 480), new kotlin.Pair<>(300, 250)), article.interstitialSizes);
    }
}
