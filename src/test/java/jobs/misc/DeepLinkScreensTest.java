package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.article.CollectionFragment;
import app.fragments.ArticleDetailsFragment;
import app.mylibrary.MyLibraryFragment;
import app.publications.LocalStoreFragment;
import app.publications.PublicationDetailsFragment;
import app.publications.PublicationsListFragment;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testserver.ServerWithService;

// Deep links to screens: a catalog link given to Main opens the catalog, a channel link the
// profile's collection, and a Braze link (the "branch" extra) its article.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkScreensTest {

    @Rule public ServerWithService server = new jobs.catalog.Catalog.Server(Misc::addService, "c1", "Gazette");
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

    // A catalog link's filters narrow the list it opens, an issue link starts opening the issue it
    // names over the library (the order's progress), and a title's link opens its details in the dialog router,
    // where follow has its handler and the toolbar's back button closes them.
    @Test
    public void filterIssueAndTitleLinksOpenWhatTheyName() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();

        server.rest("rest/catalog/navigationpath", "[{\"itemType\":\"Filter\",\"root\":{\"name\":\"Countries\"},\"item\":{\"iso\":\"de\"}},"
                + "{\"itemType\":\"Filter\",\"root\":{\"name\":\"BaseContentCatalog\"},\"item\":{\"name\":\"News\"}}]");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/catalog/de/news")));
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() instanceof PublicationsListFragment));
        NewspaperFilter filter = (NewspaperFilter) main.getRouterFragment().getTopFragment().requireArguments().get("filter");
        assertEquals("de", filter.country.code);
        assertEquals("News", filter.category.getId());

        server.rest("rest/client/route/publication/ResolveByCountryAndPublicationName", "{\"CID\":\"c1\"}");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/de/gazette/20240105/textview")));
        assertTrue(Misc.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertTrue(main.getRouterFragment().getTopFragment() instanceof MyLibraryFragment);

        server.rest("rest/v1/accounts/current", "null");
        server.rest("rest/catalog/navigationpath", "[{\"itemType\":\"Publication\",\"item\":{\"cid\":\"c1\"}}]");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/catalog/gazette")));
        assertTrue(Misc.await(() -> main.dialogRouterFragment.getTopFragment() instanceof PublicationDetailsFragment));
        assertTrue(main.dialogRouterFragment.getTopFragment().requireView().findViewById(R.id.follow_button).hasOnClickListeners());
        // Its toolbar's back button closes it.
        Toolbar bar = main.dialogRouterFragment.getTopFragment().requireView().findViewById(R.id.publication_details_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && ((ImageButton) bar.getChildAt(i)).getDrawable() == bar.getNavigationIcon()) bar.getChildAt(i).performClick();
        }
        assertTrue(Misc.await(() -> main.dialogRouterFragment.getTopFragment() == null));
        controller.destroy();
    }

    // An issue link while the library is shown starts opening its issue too (the order's progress):
    // the library the link's own library replaces drops the helper's requests before the title
    // lookup starts, not after it.
    @Test
    public void issueLinkOverTheLibraryOpensItsIssue() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();
        main.navigationController.openMyLibrary(main.getRouterFragment());
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() instanceof MyLibraryFragment));

        server.rest("rest/client/route/publication/ResolveByCountryAndPublicationName", "{\"CID\":\"c1\"}");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/de/gazette/20240105/textview")));
        assertTrue(Misc.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        controller.destroy();
    }

    // A channel link that names no collection shows the channel's latest news, not a collection
    // with an empty id.
    @Test
    public void channelLinkWithoutCollectionShowsItsLatestNews() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/@news/")));
        assertTrue(Misc.await(() -> !server.paths("users/news/collections/latest-news/items").isEmpty()));
        assertTrue(main.getRouterFragment().getTopFragment() instanceof CollectionFragment);
        controller.destroy();
    }
}
