/*
 * Checks the article details screen against canned replies from the FeedServer rule. It covers
 * three cases: opening an article by id, opening its similar stories and coming back with one back
 * press, and the share tool when only the listen button is turned off. Each test first calls
 * Feeds.service(server) and registers the replies it needs with server.rest. It then drives the
 * screen and reads the requests the server recorded through server.paths.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.config.AppConfig;
import app.di.AppContainer;

import app.fragments.ArticleDetailsFragment;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Open article by id (Main.loadArticle, articles/GetItems) into the native article details screen; an article's similar stories open from it (articles/{id}/similars), and one back returns to it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest {
    /**
     * The field is created anew for each test instance, so replies and recorded requests from one
     * test do not reach the next.
     */
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void articleOpensByIdWithItsText() {
        Feeds.service(server);
        // The reply is registered before the article opens, because opening it sends the GetItems
        // request that is checked below.
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.") + "]}");
        ArticleDetailsFragment details = Feeds.openArticle("a1", "Ships are back in port.");
        assertTrue(Feeds.shows(details.requireView(), "Harbour reopens"));
        // get(0) is the first GetItems request recorded; its query must name the article a1 and
        // the bookmarks view type.
        String query = server.paths("articles/GetItems").get(0).query;
        assertTrue(query, query.contains("articles=a1") && query.contains("viewType=bookmarks"));
    }

    @Test
    public void similarStoriesOpenFromTheArticleAndOneBackReturnsToIt() {
        com.evsanor.dravino.android.core.Service service = Feeds.service(server);
        server.rest("api/articles/a1/similars", Feeds.articles("t3", "s1", "Ferries run again"));
        feed.ArticleFragment pager = Feeds.openPager(server, service, Feeds.articles("t2", "a1", "Harbour reopens")
                .replace("\"title\"", "\"similars\":{\"count\":1},\"title\""));
        assertTrue(Feeds.shows(pager.articleView, "Similar stories (1)"));
        pager.articleView.similarsLabel.performClick();
        // Both must hold: a SimilarFragment is among the parent manager's fragments, and the
        // similars request for a1 has reached the server.
        assertTrue(Feeds.await(() -> pager.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof feed.SimilarFragment)
                && !server.paths("articles/a1/similars").isEmpty()));
        com.evsanor.dravino.android.oem.Main main = (com.evsanor.dravino.android.oem.Main) pager.requireActivity();
        // One back press must make the pager the router's top fragment again.
        main.onBackPressed();
        assertTrue(Feeds.await(() -> main.dialogRouterFragment.getTopFragment() == pager));
    }

    @Test
    public void theShareToolStaysWhenOnlyTheListenButtonIsOff() throws Exception {
        AppConfig config = AppContainer.getExistingInstance().getAppConfiguration();
        boolean listen = config.readingSettings.isArticleToolbarListenButtonEnabled;
        // The derived flags are set from the build settings when the config is made; set them again.
        java.lang.reflect.Method derive = AppConfig.class.getDeclaredMethod("initOptionGroups");
        derive.setAccessible(true);
        config.readingSettings.isArticleToolbarListenButtonEnabled = false;
        derive.invoke(config);
        // The finally block restores the flag and derives again, because the config comes from the
        // shared AppContainer and later tests would otherwise see the listen button off.
        try {
            Feeds.service(server);
            server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.") + "]}");
            ArticleDetailsFragment details = Feeds.openArticle("a1", "Ships are back in port.");
            assertEquals(View.VISIBLE, details.requireView().findViewById(R.id.tools_share_icon).getVisibility());
        } finally {
            config.readingSettings.isArticleToolbarListenButtonEnabled = listen;
            derive.invoke(config);
        }
    }
}
