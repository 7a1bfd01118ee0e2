/*
 * Sends an article vote to the "social/vote" endpoint with "id" and "vote" parameters. It maps the
 * reply to an int array through VoteCountsMapper and runs a ResultConsumer for the article on
 * success.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import io.reactivex.Single;

public final class SocialVoteApi {
    public static Single<int[]> vote(Service service, String articleId, int vote) {
        LocaleFormatter request = new LocaleFormatter(service, "social/vote");
        request.addParameter("id", articleId);
        request.addParameter("vote", String.valueOf(vote));
        return request.execute().map(VoteCountsMapper.INSTANCE).doOnSuccess(new ResultConsumer(articleId, 0));
    }
}
