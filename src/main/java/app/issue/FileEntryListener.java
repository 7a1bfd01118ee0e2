/*
 * Builds a media content URL from a file element's text: the base URL it was given and the
 * element's text are passed to AppSession.concat with a slash. The result replaces the current
 * content's URL on the shared builder.
 */
package app.issue;

import android.sax.EndTextElementListener;

import text.AppSession;

public final class FileEntryListener implements EndTextElementListener {

    public final MediaContent.MediaContentBuilder parent;
    public final String baseUrl;

    public FileEntryListener(MediaContent.MediaContentBuilder parent, String baseUrl) {
        this.parent = parent;
        this.baseUrl = baseUrl;
    }

    @Override
    public final void end(String body) {
        this.parent.content.url = AppSession.concat(this.baseUrl, "/", body);
    }
}
