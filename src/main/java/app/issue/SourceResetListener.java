/*
 * On each start of its element, gives the builder a new MediaContent, so values filled in for an
 * earlier element are not carried into the next one.
 */
package app.issue;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

public final class SourceResetListener implements StartElementListener {

    public final MediaContent.MediaContentBuilder target;

    public SourceResetListener(MediaContent.MediaContentBuilder target) {
        this.target = target;
    }

    @Override
    public final void start(Attributes attributes) {
        this.target.content = new MediaContent();
    }
}
