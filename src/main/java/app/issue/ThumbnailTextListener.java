package app.issue;

import android.sax.EndTextElementListener;

/**
 * Kind 0 stores the text as the thumbnail of the media region being read.
 */
public final class ThumbnailTextListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public ThumbnailTextListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end(String body) {
        ((MediaContent.MediaContentBuilder) this.target).content.thumbUrl = body;
    }
}
