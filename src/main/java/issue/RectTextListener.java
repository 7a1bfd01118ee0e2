package issue;

import android.sax.EndTextElementListener;

import app.issue.PageRect;

import java.util.List;

/** Adds each "left top width height" rect of a link to the shared rect list; bad rects are skipped. */
public final class RectTextListener implements EndTextElementListener {
    public final List rects;
    public final int mode;

    public RectTextListener(List rects, int mode) {
        this.rects = rects;
        this.mode = mode;
    }

    @Override
    public final void end(String body) {
        PageRect rect = PageRect.tryParse(body);
        if (rect != null) {
            rects.add(rect);
        }
    }
}
