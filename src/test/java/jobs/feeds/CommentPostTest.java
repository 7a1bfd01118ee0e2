package jobs.feeds;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.view.ContextThemeWrapper;

import app.issue.Article;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Comments: a signed-in reader's comment from the thread's form goes out (articlecomments/PostComment); the thread takes the returned counts. */
@RunWith(RobolectricTestRunner.class)
public class CommentPostTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void writtenCommentIsPostedAndTheThreadComesBack() {
        Service service = Feeds.service(server);
        service.accountType = Service.AccountType.RegisteredUser;
        server.rest("api/articlecomments/GetComments", "{\"ArticleId\":\"a1\",\"IssueId\":\"i1\",\"Title\":\"Harbour reopens\",\"CanPost\":true,\"Comments\":[]}");
        server.rest("api/articlecomments/PostComment", "{\"ArticleId\":\"a1\",\"IssueId\":\"i1\",\"CommentCount\":1,"
                + "\"Comments\":[{\"Id\":\"k2\",\"Text\":\"Well said\"}]}");
        Article article = new Article();
        article.title = "a1";
        CommentsThreadView view = new CommentsThreadView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dravino_Light_DarkActionBar), null);
        view.load(service, article, null);
        assertTrue(Feeds.await(() -> view.commentsThread != null));
        view.actionButton.performClick();
        view.commentInput.commentText.setText("Well said");
        view.actionButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "POST", "articlecomments/PostComment") != null));
        String body = Feeds.sent(server, "POST", "articlecomments/PostComment").body;
        assertTrue(body, body.contains("articleId=a1") && body.contains("text=Well+said"));
        assertTrue(Feeds.await(() -> view.commentsThread.commentCount == 1));
    }
}
