package app.issue;

import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * One word of a page's text layer: its text and the rects it covers on the page. scale maps the
 * text's width measured with paint to its width on the page.
 */
public class TextItem {
    /** Paint used to measure words, so that offsets inside a word can be placed on its rect. */
    public static final Paint paint = new Paint();

    public final String text;
    public final List<Rect> rects = new ArrayList<>();
    public float scale = 1.0f;

    public TextItem(String text) {
        this.text = text;
    }
}
