package jobs.reader2;

import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.issue.Article;
import app.issue2.Issue;
import app.reader.actions.SmartPopupWindow;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.downloading.DownloadService;
import testserver.LocalServer;

/** H article actions: tapping an article on the page shows the actions popup and asks social/get about it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActionsTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;
    private Service[] services;
    private final ServiceController<DownloadService> downloads = Reader2Fixtures.bindDownloadService();

    @After
    public void tearDown() {
        downloads.destroy();
        Reader2Fixtures.removeIssue(issue);
        Reader2Fixtures.signOut(services);
    }

    @Test
    public void tapShowsActionsAndAsksSocial() throws Exception {
        services = Reader2Fixtures.signInOnline(server);
        server.rest("rest/social/get", "{}");
        issue = Reader2Fixtures.issue("t109", "20261122", "Action Post", "A1", "News");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Market day", "Stalls opened early.");
        issue.serviceName = services[1].name;
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        Article article = reader.issue.layout.findArticle("a1");
        reader.renderView.getListener().onArticleTapped(article, new PointF(100, 100), 0);
        assertTrue(((SmartPopupWindow) reader.articleActions).isShowing());
        assertTrue(Reader2Fixtures.await(() -> !server.paths("social/get").isEmpty()));
        assertTrue(server.paths("social/get").get(0).query.contains("id="));
    }
}
