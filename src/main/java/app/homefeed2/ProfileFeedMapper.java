package app.homefeed2;

import java.util.List;
import java.util.Objects;

import app.access.NetworkUtils;

/**
 * Offline, the flow blocks pass straight through. Online, a deferred ThumbnailLoader first assigns
 * layout pages, then emits the same blocks.
 */
public final class ProfileFeedMapper implements iq.i_2 {

    public final SocialProfileFeed feed;
    public final List articles;

    public ProfileFeedMapper(SocialProfileFeed b, List c) {
        this.feed = b;
        this.articles = c;
    }

    @Override
    public final Object apply(Object o) {
        SocialProfileFeed b = this.feed;
        List c = this.articles;
        List flowBlocks = (List) o;
        Objects.requireNonNull(b);
        fq.p_2 result;
        if (!NetworkUtils.isConnected()) {
            result = fq.p_2.m(flowBlocks);
        } else {
            result = fq.p_2.k(new ThumbnailLoader(b, c, flowBlocks)).s(gq.a_2.a());
        }
        return result;
    }
}
