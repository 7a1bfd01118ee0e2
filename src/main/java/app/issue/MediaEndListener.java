package app.issue;

import android.sax.EndElementListener;

/**
 * Runs when a media content file has been read; the region it filled is complete.
 */
public final class MediaEndListener implements EndElementListener {

    public final MediaContent.MediaContentBuilder builder;

    public MediaEndListener(MediaContent.MediaContentBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void end() {
        this.builder.finish();
    }
}
