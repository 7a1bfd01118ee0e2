/*
 * Stubs the two XML commands and reads them back as blocking Rx singles: through the repository
 * for cover thumbnails and through the flag URL provider for country flags.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;

import app.catalog4.CountryCount;
import app.catalog6.ImageUrlRepository;

import image.loader.FlagUrlProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Thumbnails & images: get-thumbnail-urls and get-images-url give the servers of covers and country flags.
@RunWith(RobolectricTestRunner.class)
public class ThumbnailUrlsTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void thumbnailAndFlagServers() {
        server.xml("get-thumbnail-urls", "<response><error-code>0</error-code><thumbnailUrls>"
                + "<thumbnailUrl>http://thumbs.test/a/</thumbnailUrl></thumbnailUrls></response>");
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>http://images.test/res/</imagesUrl></response>");
        // The single thumbnailUrl in the list comes back unchanged.
        assertEquals("http://thumbs.test/a/", ImageUrlRepository.thumbnailUrls(server.service).blockingGet());
        CountryCount austria = new CountryCount("at", "Austria", 3);
        assertEquals("http://images.test/res/flags/countries/32/at.png", new FlagUrlProvider().getFlagUrl(austria).blockingGet());
    }
}
