package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.article.CollectionFragment;
import app.fragments.ArticleDetailsFragment;
import app.publications.LocalStoreFragment;

import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testserver.ServerWithService;

// Deep links to screens: a catalog link given to Main opens the catalog, a channel link the
// profile's collection, and a Braze link (the "branch" extra) its article.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkScreensTest {

    @Rule public ServerWithService server = new ServerWithService(Misc::addService);
    @Rule public Misc.KeptPrefs prefs = new Misc.KeptPrefs();

    @Test
    public void catalogChannelAndBrazeLinksOpenTheirScreens() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/catalog/")));
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() instanceof LocalStoreFragment));

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/@news/42")));
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() instanceof CollectionFragment));
        CollectionFragment channel = (CollectionFragment) main.getRouterFragment().getTopFragment();
        assertEquals("news", channel.getArgs().getString("COLLECTION_PROFILE_ID"));

        server.rest("rest/articles/GetItems", "{\"Articles\":[{\"id\":\"777\",\"title\":\"Seven\"}]}");
        controller.newIntent(new Intent(main, Main.class).putExtra("branch", "https://news.example/a/b/1/777"));
        assertTrue(Misc.await(() -> main.dialogRouterFragment.getTopFragment() instanceof ArticleDetailsFragment));
        assertTrue(server.paths("articles/GetItems").get(0).query.contains("articles=777"));
        controller.destroy();
    }
}
