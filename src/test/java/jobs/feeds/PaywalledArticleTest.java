package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.article.actions.ArticleActionsBuilder;
import app.catalog6.SubscriptionApi;
import app.config.AppConfig;
import app.di.AppContainer;
import app.issue.Article;
import app.menu.StorageItem;
import app.reader.actions.SmartPopupWindow;
import app.ui.dialogs.PaymentOptionsFragment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import listeners.ArticleActionsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

/**
 * Paywalled article: the Listen entry of a feed article's actions popup (UpgradeOrReadAction) reads
 * the article only for a reader whose account (REST v1/accounts/current) holds a subscription, and
 * opens the payment options screen for every other reader while feed articles need a subscription.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywalledArticleTest {
    @Rule public AppState state = new AppState();
    @Rule public FeedServer server = new FeedServer();

    private AppConfig.ReadingSettings settings;
    private AppConfig.ArticleAccessMode mode;
    private Main main;
    private int reads;

    @Before
    public void setUp() {
        settings = AppContainer.getExistingInstance().getAppConfiguration().readingSettings;
        mode = settings.channelFeedArticleAccessMode;
        settings.channelFeedArticleAccessMode = AppConfig.ArticleAccessMode.RequiresSubscription;
        main = Robolectric.buildActivity(Main.class).setup().get();
    }

    @After
    public void tearDown() {
        settings.channelFeedArticleAccessMode = mode;
    }

    /** The account as the server gives it, stored on the service through the app's own request. */
    private Service account(String json) {
        Service service = Feeds.service(server);
        server.rest("api/v1/accounts/current", json);
        SubscriptionApi.getSubscriptionState(service);
        return service;
    }

    /** A feed article (no issue, no publication) as the article popup gets it. */
    private static Article feedArticle() {
        Article article = new Article();
        article.title = "a1";
        article.firstPage = new app.issue.TextBlock("Harbour reopens");
        return article;
    }

    /** Long-press popup of the article, built as the article popup presenter builds it; picks Listen. */
    private void listen(Service service, Article article) {
        ArticleActionsBuilder builder = new ArticleActionsBuilder(main);
        builder.service = service;
        builder.listener = new ArticleActionsListener() {
            @Override
            public void onArticleListRequested() {
                reads++;
            }

            @Override
            public void onMoreRequested() {
            }
        };
        SmartPopupWindow popup = (SmartPopupWindow) builder.createActions();
        popup.getActionsConfig().soundEnabled = true;
        popup.showShareDialog(article, null, 0, 0, 0);
        View row = row(popup.getContentView(), main.getString(R.string.btn_listen));
        assertTrue("no Listen entry", row != null);
        row.performClick();
        Feeds.await(() -> !popup.isShowing());
    }

    /** The popup list's row (as its adapter makes it) of the entry with the text. */
    private static View row(View view, String text) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(((StorageItem) list.getAdapter().getItem(i)).text)) return list.getAdapter().getView(i, null, list);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void subscriberListensOthersAreOfferedTheUpgrade() {
        long end = System.currentTimeMillis() + 86_400_000L;
        Service subscriber = account("{\"activeSubscriptions\":[{\"isFreeTrialBundle\":true,\"endDate\":" + end
                + ",\"bundleId\":\"b1\",\"superiorBundles\":[]}]}");
        listen(subscriber, feedArticle());
        assertEquals(1, reads);
        assertFalse(main.getPrimaryFragment().getTopFragment() instanceof PaymentOptionsFragment);

        Service reader = account("{\"activeSubscriptions\":[]}");
        listen(reader, feedArticle());
        assertEquals(1, reads);
        assertTrue(Feeds.await(() -> main.getPrimaryFragment().getTopFragment() instanceof PaymentOptionsFragment));
    }

    /** Rule: while feed articles are free, a reader without a subscription listens too. */
    @Test
    public void freeFeedArticlesAreReadWithoutSubscription() {
        settings.channelFeedArticleAccessMode = AppConfig.ArticleAccessMode.Free;
        listen(account("{}"), feedArticle());
        assertEquals(1, reads);
        assertFalse(main.getPrimaryFragment().getTopFragment() instanceof PaymentOptionsFragment);
    }
}
