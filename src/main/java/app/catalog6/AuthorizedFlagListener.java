/*
 * SAX end-of-text listener that records whether the element's text marks the service as requiring
 * authorization.
 */
package app.catalog6;

import android.sax.EndTextElementListener;

public final class AuthorizedFlagListener implements EndTextElementListener {
    public final ServiceInfo info;

    public AuthorizedFlagListener(ServiceInfo serviceInfo) {
        this.info = serviceInfo;
    }

    @Override
    public final void end(String str) {
        // Only the exact text "1" gives true; "true", " 1" or null give false.
        this.info.authorized = "1".equals(str);
    }
}
