package app.homefeed2;

import java.util.HashMap;

/**
 * Query parameters for fetching the articles of a profile feed page: the feed's own request
 * parameters.
 */
public final class ProfileParams extends HashMap<String, String> {
    public ProfileParams(HomeFeedBase feed) {
        super(feed.createParams());
    }
}
