/*
 * Base for feeds paged by a string token that starts at "0" and goes back there on reset. isLoaded
 * reports the dirty flag, which resetState does not clear.
 */
package app.homefeed2;

import com.evsanor.dravino.android.core.Service;

public abstract class TokenFeedSource extends HomeFeedBase {
    public boolean dirty;
    public String pageToken = "0";

    public TokenFeedSource(Service service) {
        super(service);
    }

    @Override
    public final boolean isLoaded() {
        return this.dirty;
    }

    @Override
    public final void resetState() {
        this.pageToken = "0";
    }
}
