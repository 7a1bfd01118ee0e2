/*
 * Opens an English article under a German device configuration and picks the first entry of the
 * translation dialog. It then checks the screen, where the translated body replaces the original,
 * and the request, whose v1/articles query must name the article and the de language.
 */
package jobs.feeds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.fragments.ArticleDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Translate article: the language dialog of the article screen loads v1/articles with lang and shows the translated text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "de")
public class TranslateArticleTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void pickedLanguageReplacesTheText() {
        Feeds.service(server);
        // The Language key is spliced in ahead of Id so the article reads as English and a
        // different language can be offered.
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.")
                .replace("{\"Id\"", "{\"Language\":\"en\",\"Id\"") + "]}");
        server.rest("api/v1/articles", "{\"Articles\":[" + Feeds.gaArticle("a1", "Hafen offen", "Die Schiffe sind zurück.") + "]}");
        ArticleDetailsFragment details = Feeds.openArticle("a1", "Ships are back in port.");

        details.getController().showTranslationOptions(details.getController().getCurrentArticle());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first list entry. Under the de qualifier this is expected to request lang=de,
        // as the query check below asserts.
        dialog.getListView().performItemClick(null, 0, 0);
        assertTrue(Feeds.await(() -> Feeds.shows(details.requireView(), "Die Schiffe sind zurück.")));
        // The original text must be gone, not merely joined by the translation.
        assertFalse(Feeds.shows(details.requireView(), "Ships are back in port."));
        String query = server.paths("v1/articles").stream().filter(r -> r.path.endsWith("/v1/articles"))
                .findFirst().get().query;
        assertTrue(query, query.contains("ids=a1") && query.contains("lang=de"));
    }
}
