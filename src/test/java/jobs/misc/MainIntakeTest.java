/*
 * Tests how a running Main handles new intents: a parcelled library item, an issue web link
 * resolved through the local server, and a command extra naming an article. Each test builds and
 * sets up Main, idles the main looper so startup finishes, and delivers the intent through
 * newIntent. It then waits for the router or the dialog router to show the expected fragment.
 * KeptPrefs puts back the settings Main writes when it starts.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.mylibrary.MyLibraryFragment;
import app.fragments.ArticleDetailsFragment;

import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testserver.ServerWithService;

// Main intake: a link handed to the running Main (notification tap, app link) opens its screen.
@RunWith(RobolectricTestRunner.class)
public class MainIntakeTest {

    @Rule public ServerWithService server = new ServerWithService(Misc::addService);
    @Rule public Misc.KeptPrefs prefs = new Misc.KeptPrefs();

    @Test
    public void notificationItemAndPublicationLinkOpenTheLibrary() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();

        // The item goes in the openDeeplink extra, the same key that notification content intents
        // carry.
        controller.newIntent(new Intent(main, Main.class)
                .putExtra("openDeeplink", new DeepLinkItem.MyLibrary("c1", null, false, 14)));
        // Idling runs the posted navigation, so the library is on top without a polling wait.
        ShadowLooper.idleMainLooper();
        Fragment library = main.getRouterFragment().getTopFragment();
        assertTrue(library instanceof MyLibraryFragment);

        // An app link to an issue is resolved on the server and opens the library anew.
        server.rest("rest/client/route/publication/ResolveByCountryAndPublicationName", "{\"CID\":\"c2\"}");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/de/gazette/20240105/textview")));
        // Comparing against the earlier fragment shows that a new library was opened, not the old
        // one left in place.
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() != library
                && main.getRouterFragment().getTopFragment() instanceof MyLibraryFragment));
        assertEquals("country=de&publication=gazette", server.paths("ResolveByCountryAndPublicationName").get(0).query);
        // Once the link is handled, Main no longer holds it as its current intent.
        assertNull(main.getIntent());
        controller.destroy();
    }

    @Test
    public void commandWithArticleIdOpensTheArticle() {
        server.rest("rest/articles/GetItems", "{\"Articles\":[{\"id\":\"a-42\",\"title\":\"Headline\"}]}");
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();

        // The article id comes from the article_id query parameter of the command URL.
        controller.newIntent(new Intent(main, Main.class).putExtra("command", "https://news.example/read?article_id=a-42"));
        assertTrue(Misc.await(() -> main.dialogRouterFragment.getTopFragment() instanceof ArticleDetailsFragment));
        assertEquals("a-42", ((ArticleDetailsFragment) main.dialogRouterFragment.getTopFragment()).article.title);
        // The id reaches GetItems in its articles query parameter.
        assertTrue(server.paths("articles/GetItems").get(0).query.contains("articles=a-42"));
        controller.destroy();
    }
}
