package tint;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * Posted tint of one compound drawable of a menu item view: index is the drawable slot (left, top,
 * right, bottom). kind only tells call sites apart.
 */
public final class DrawableTintRunnable implements Runnable {
    public final View view;
    public final int index;
    public final ColorFilter colorFilter;
    public final int kind;

    public DrawableTintRunnable(View view, int index, ColorFilter colorFilter, int kind) {
        this.view = view;
        this.index = index;
        this.colorFilter = colorFilter;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The slot may have been cleared since the post.
        Drawable drawable = ((TextView) this.view).getCompoundDrawables()[this.index];
        if (drawable != null) {
            drawable.setColorFilter(this.colorFilter);
        }
    }
}
