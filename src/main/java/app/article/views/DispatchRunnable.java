/*
 * One runnable type serving two deferred jobs, selected by kind: 0 shows a preview drawable, and
 * any other value runs a script in a text view dialog. target and payload are cast inside run, so
 * their types must match the kind or a ClassCastException is thrown.
 */
package app.article.views;

import android.graphics.drawable.Drawable;

import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview;

import app.textview.TextViewDialog;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;


    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                AnimatedPagePreview.PreviewTarget holder = (AnimatedPagePreview.PreviewTarget) this.target;
                Drawable drawable = (Drawable) this.payload;
                holder.outer.primaryImage.setImageDrawable(drawable);
                holder.outer.secondaryImage.setImageDrawable(drawable);
                // 8 is View.GONE and 0 is View.VISIBLE. A hidden preview is revealed through
                // animateVisibility, while a visible one only gets the new images.
                if(holder.outer.getVisibility() == 8) {
                    holder.outer.animateVisibility(0, 500, 0f, 1f);
                }

                return;
            }
            default: {
                TextViewDialog dialog = (TextViewDialog) this.target;
                String script = (String) this.payload;
                dialog.runJavaScript(script);
                return;
            }
        }
    }
}
