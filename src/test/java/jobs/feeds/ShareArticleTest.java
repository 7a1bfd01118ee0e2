/*
 * Drives sharing through SharingHelper.bookmarkPages with a stubbed direct-link reply, then
 * inspects the chooser that gets started. The wrapped send intent must carry the returned URL as
 * its text and the article's first text block as its subject.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.issue.Article;
import app.issue.TextBlock;
import app.sharing.SharingHelper;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Share article: the direct link (v1/articles/{id}/directlink/) goes out in an ACTION_SEND chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareArticleTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void sharesTheDirectLink() {
        Service service = Feeds.service(server);
        server.rest("api/v1/articles/a1/directlink/", "{\"url\":\"https://news.example/a/a1\"}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_Dravino);
        Article article = new Article();
        article.title = "a1";
        article.firstPage = new TextBlock("Harbour reopens");
        SharingHelper.bookmarkPages(activity, service, article, null, null);
        // Polls until an activity start is recorded, since the start can come after the link
        // request completes.
        assertTrue(Feeds.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://news.example/a/a1", send.getStringExtra(Intent.EXTRA_TEXT));
        // The subject comes from the first page's text, not from the title field, which here holds
        // the id a1.
        assertEquals("Harbour reopens", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
