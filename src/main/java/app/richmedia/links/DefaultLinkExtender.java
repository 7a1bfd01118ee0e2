package app.richmedia.links;

import app.ralritia.RichMediaLinkExtender;

import java.util.Date;

/**
 * The rich-media link extender a build uses unless it installs its own (AppBootstrap does so for
 * KYM builds): links are opened as found in the issue.
 */
public final class DefaultLinkExtender implements RichMediaLinkExtender {
    @Override
    public final String extendRichMediaLink(String url, String cid, Date issueDate) {
        return url;
    }
}
