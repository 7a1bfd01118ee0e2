/*
 * Drives ArticlePagerViewModel without any fragment, creating it through the app component's
 * service registry. The first test loads one page of two articles into a LatestNewsSource, moves
 * the model to position 1, and checks both the reported move and the follow-up request for the
 * next page. The second test posts a service on the EventBus and checks that it becomes the
 * model's service and its ServiceChanged effect.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di2.AppComponent;
import app.di2.AppComponentImpl;
import app.events.EventBus;
import app.events.ServicePair;
import app.homefeed2.LatestNewsSource;

import com.evsanor.dravino.android.core.Service;

import feed.ArticleEvent;
import feed.ArticlePagerViewModel;
import feed.PositionEvent;
import feed.ServiceEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Swipe between articles: the pager view model follows the position and loads the feed's next page near its end. */
@RunWith(RobolectricTestRunner.class)
public class ArticleSwipeTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void swipingNearTheEndLoadsTheNextPage() {
        Service service = Feeds.service(server);
        server.rest("api/v1/publications/feed/latest-news", Feeds.articles("t2", "a1", "First", "a2", "Second"));
        LatestNewsSource feed = new LatestNewsSource(service);
        // blockingSubscribe makes the first page load finish before the model gets this source as
        // its provider.
        feed.loadItems().blockingSubscribe();
        ArticlePagerViewModel model = ((AppComponentImpl) AppComponent.ComponentHolder.INSTANCE.get())
                .serviceRegistryProvider.get().create(ArticlePagerViewModel.class);
        model.provider = feed;

        // Position 1 is the last of the two loaded articles, which is the near-the-end case that
        // asks for another page.
        model.handleEvent(new PositionEvent.PositionUpdate(1));
        assertEquals("a2", model.getArticle().getId());
        // state holds the last position update, from 0 (the starting page) to 1.
        ArticleEvent.ArticlePositionUpdate update = (ArticleEvent.ArticlePositionUpdate) model.state.getValue();
        assertEquals(0, update.oldPosition);
        assertEquals(1, update.newPosition);
        // The same two-article reply is served again for the second request, so after it is
        // appended the source holds 4 articles and the server has recorded 2 requests.
        assertTrue(Feeds.await(() -> server.paths("feed/latest-news").size() == 2 && feed.getArticles().size() == 4));
        // The second request carries token=t2, the token given in the first reply.
        assertTrue(server.paths("feed/latest-news").get(1).query.contains("token=t2"));
    }

    /** A service added while the pager is open (a sign-in) reaches the view as a ServiceChanged effect. */
    @Test
    public void anAddedServiceReachesTheView() {
        Service service = Feeds.service(server);
        ArticlePagerViewModel model = ((AppComponentImpl) AppComponent.ComponentHolder.INSTANCE.get())
                .serviceRegistryProvider.get().create(ArticlePagerViewModel.class);

        // The pair is posted with null as its second element; the model is expected to pick up the
        // first one.
        EventBus.INSTANCE.post(new ServicePair(service, null));
        assertTrue(Feeds.await(() -> model.effect.getValue() instanceof ServiceEvent.ServiceChanged));
        assertEquals(service, model.service);
        // The test clears the model itself, since no owner is there to do it.
        model.onCleared();
    }
}
