package jobs.feeds;

import testserver.LocalServer;

/**
 * The local server of the feed jobs; afterwards it also ends the activities Feeds started and
 * removes the service that Feeds.service registered.
 */
public class FeedServer extends LocalServer {
    @Override
    protected void after() {
        Feeds.endActivities();
        Feeds.drop();
        super.after();
    }
}
