/*
 * Covers voting in two places. In the first, a VoteControl is built into a plain row and its like
 * view is clicked against a stubbed social/vote reply. In the second, the article actions popup is
 * built for an issue parsed from JSON, and its config must have voting enabled.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.article.views.VoteControl;
import app.issue.Article;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Vote / like: the vote row sends social/vote and shows the counts the server returns. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void likeSendsTheVoteAndShowsNewCounts() {
        Feeds.service(server);
        server.rest("api/social/vote", "{\"Vote\":1,\"LikeItVotes\":5,\"HateItVotes\":2}");
        Article article = new Article();
        article.title = "a1";
        // With layoutY at 4, the like label is expected to start at ▲ 4, as the first assertion
        // checks.
        article.layoutY = 4;
        article.layoutWidth = 2;
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        CompositeDisposable disposables = new CompositeDisposable();
        // The control itself is not kept; the constructor fills the row, and the row's first child
        // is the like label.
        new VoteControl(article, row, disposables);
        TextView like = (TextView) row.getChildAt(0);
        assertEquals("\u25B2 4", like.getText().toString());
        like.performClick();
        // Polls until the label shows 5, the LikeItVotes count in the server reply, because the
        // request completes after the click returns.
        assertTrue(Feeds.await(() -> "\u25B2 5".equals(like.getText().toString())));
        assertTrue(like.isSelected());
        // The first recorded social/vote request must carry the article id and vote=1 for a like.
        String query = server.paths("social/vote").get(0).query;
        assertTrue(query, query.contains("id=a1") && query.contains("vote=1"));
        // Disposing stops any work the control still has pending before the test ends.
        disposables.dispose();
    }

    @Test
    public void popupOffersTheVoteForAnArticleOfAnIssueNotDownloaded() {
        Feeds.service(server);
        // An issue as an article's JSON names it: its publication has no service name.
        app.issue.Issue issue = app.issue.Issue.fromJson(com.google.gson.JsonParser
                .parseString("{\"Id\":\"alph2026121400000000001001\",\"CID\":\"alph\"}").getAsJsonObject());
        app.article.actions.ArticleActionsBuilder builder = new app.article.actions.ArticleActionsBuilder(
                Feeds.show(new androidx.fragment.app.Fragment()).get());
        builder.article = issue;
        app.reader.actions.SmartPopupWindow popup = (app.reader.actions.SmartPopupWindow) builder.createActions();
        // Voting must stay enabled even though this issue has not been downloaded.
        assertTrue(popup.getActionsConfig().voteEnabled);
    }
}
