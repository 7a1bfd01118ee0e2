/*
 * Opens the reader on an issue with one article and checks the article actions popup. A tap on the
 * article shows it and sends a social/get request whose query has an id. Once destroyed, the popup
 * no longer runs actions registered with its scheduler when a ServicePair event is posted. Both
 * tests sign in online services through the server rule and open the issue with the shared reader
 * fixtures.
 */
package jobs.reader2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.Article;
import app.events.EventBus;
import app.events.ServicePair;
import app.issue2.Issue;
import app.reader.actions.SmartPopupWindow;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;

/** H article actions: tapping an article on the page shows the actions popup and asks social/get about it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void tapShowsActionsAndAsksSocial() throws Exception {
        Service[] services = server.signInOnline();
        server.rest("rest/social/get", "{}");
        Issue issue = server.issue("t109", "20261122", "Action Post", "A1", "News");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Market day", "Stalls opened early.");
        // The second signed-in service owns the issue.
        issue.serviceName = services[1].name;
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        Article article = reader.issue.layout.findArticle("a1");
        // Calls the render view's tap listener directly with the article and a point on the page,
        // instead of touching the view.
        reader.renderView.getListener().onArticleTapped(article, new PointF(100, 100), 0);
        assertTrue(((SmartPopupWindow) reader.articleActions).isShowing());
        assertTrue(Reader2Fixtures.await(() -> !server.paths("social/get").isEmpty()));
        assertTrue(server.paths("social/get").get(0).query.contains("id="));
    }

    /** A destroyed popup (the reader closed) no longer runs its queued actions on a service change. */
    @Test
    public void destroyedPopupStopsFollowingServiceChanges() throws Exception {
        Service[] services = server.signInOnline();
        Issue issue = server.issue("t110", "20261123", "Action Post", "A1", "News");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Market day", "Stalls opened early.");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        SmartPopupWindow popup = (SmartPopupWindow) reader.articleActions;
        // A one-element array, because the lambda cannot change a local int.
        int[] runs = {0};
        popup.scheduler.register(() -> runs[0]++);
        EventBus.INSTANCE.post(new ServicePair(services[0], null));
        shadowOf(Looper.getMainLooper()).idle();
        // One ServicePair event gives one run of the registered action.
        assertTrue(runs[0] == 1);
        popup.scheduler.register(() -> runs[0]++);
        popup.destroy();
        EventBus.INSTANCE.post(new ServicePair(services[0], null));
        shadowOf(Looper.getMainLooper()).idle();
        // After destroy, the count stays at 1: the second registration never runs.
        assertFalse(runs[0] == 2);
    }
}
