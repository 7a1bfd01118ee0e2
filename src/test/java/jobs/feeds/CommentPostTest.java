/*
 * Posts a comment in two ways against canned comment replies: through a standalone
 * CommentsThreadView, and through the comments thread of an article page in the pager. Both tests
 * make the service a RegisteredUser and register GetComments and PostComment replies before
 * loading. Each reads the sent POST body back and checks that it holds the article id and the text
 * in form-encoded style.
 */
package jobs.feeds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

/** Comments: a signed-in reader's comment from the thread's form goes out (articlecomments/PostComment); the thread takes the returned counts. The pager's article page offers it through its new-comment control; a posted comment closes the form and shows in the thread. */
@RunWith(RobolectricTestRunner.class)
public class CommentPostTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void writtenCommentIsPostedAndTheThreadComesBack() {
        Service service = Feeds.service(server);
        // The account type is set before loading so the thread is loaded for a registered reader.
        service.accountType = Service.AccountType.RegisteredUser;
        server.rest("api/articlecomments/GetComments", "{\"ArticleId\":\"a1\",\"IssueId\":\"i1\",\"Title\":\"Harbour reopens\",\"CanPost\":true,\"Comments\":[]}");
        server.rest("api/articlecomments/PostComment", "{\"ArticleId\":\"a1\",\"IssueId\":\"i1\",\"CommentCount\":1,"
                + "\"Comments\":[{\"Id\":\"k2\",\"Text\":\"Well said\"}]}");
        Article article = new Article();
        // The title a1 is what appears as articleId=a1 in the body checked below.
        article.title = "a1";
        CommentsThreadView view = new CommentsThreadView(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dravino_Light_DarkActionBar), null);
        view.load(service, article, null);
        assertTrue(Feeds.await(() -> view.commentsThread != null));
        // The first click opens the input, and the second click, after the text is set, sends the
        // comment.
        view.actionButton.performClick();
        view.commentInput.commentText.setText("Well said");
        view.actionButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "POST", "articlecomments/PostComment") != null));
        String body = Feeds.sent(server, "POST", "articlecomments/PostComment").body;
        // Form encoding turns the space into a plus, so "Well said" is sent as text=Well+said.
        assertTrue(body, body.contains("articleId=a1") && body.contains("text=Well+said"));
        // The count comes from the reply's CommentCount of 1.
        assertTrue(Feeds.await(() -> view.commentsThread.commentCount == 1));
    }

    @Test
    public void newCommentControlOfTheArticlePostsTheWrittenTextOnly() {
        Service service = Feeds.service(server);
        service.accountType = Service.AccountType.RegisteredUser;
        server.rest("api/articlecomments/GetComments", "{\"ArticleId\":\"a1\",\"Title\":\"Harbour reopens\",\"CanPost\":true,\"Comments\":[]}");
        server.rest("api/articlecomments/PostComment", "{\"ArticleId\":\"a1\",\"CommentCount\":1,\"Comments\":[{\"Id\":\"k2\",\"Text\":\"Well said\"}]}");
        feed.ArticleFragment pager = Feeds.openPager(server, service, Feeds.articles("t2", "a1", "Harbour reopens"));
        com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView thread = pager.articleView.commentsThreadView;
        // Both must hold before the click: the thread has loaded and its add button is on screen.
        assertTrue(Feeds.await(() -> thread.commentsThread != null && thread.addButton.isShown()));
        thread.addButton.performClick();
        assertTrue(Feeds.await(() -> thread.addCommentView.isShown()));
        // The page refreshes its article as the form opens; the article is not opened again under Home.
        assertFalse(((com.evsanor.dravino.android.oem.Main) pager.requireActivity()).getRouterFragment().getTopFragment() instanceof feed.ArticleFragment);
        // An empty text leaves the form's POST off: nothing is sent.
        assertFalse(thread.postButton.isEnabled());
        assertNull(Feeds.sent(server, "POST", "articlecomments/PostComment"));
        thread.addCommentView.commentText.setText("Well said");
        assertTrue(Feeds.await(() -> thread.postButton.isEnabled()));
        // The GetComments reply is replaced before posting, so any reload of the thread after the
        // post returns the new comment.
        server.rest("api/articlecomments/GetComments", "{\"ArticleId\":\"a1\",\"CanPost\":true,\"Comments\":[{\"Id\":\"k2\",\"Text\":\"Well said\"}]}");
        thread.postButton.performClick();
        assertTrue(Feeds.await(() -> Feeds.sent(server, "POST", "articlecomments/PostComment") != null));
        String body = Feeds.sent(server, "POST", "articlecomments/PostComment").body;
        assertTrue(body, body.contains("articleId=a1") && body.contains("text=Well+said"));
        // Once posted the form is emptied and closed, and the thread shows the new comment.
        assertTrue(Feeds.await(() -> !thread.addCommentView.isShown() && Feeds.shows(thread, "Well said")));
        // The input is emptied as well as closed.
        assertTrue(thread.addCommentView.commentText.getText().length() == 0);
    }
}
