package app.issue;

import android.sax.EndTextElementListener;

import java.util.ArrayList;

/**
 * Kind 0 adds the text as one more file (a gallery image) of the media region being read.
 */
public final class FileListTextListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public FileListTextListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void end(String body) {
        MediaContent content = ((MediaContent.MediaContentBuilder) this.target).content;
        if (content.resourceIds == null) {
            content.resourceIds = new ArrayList<>();
        }
        content.resourceIds.add(body);
    }
}
