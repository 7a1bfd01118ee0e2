package app.feed;

import android.view.View;

/**
 * Ties an article preview's summary layout listener to the summary view's time on screen: when
 * the view leaves the window the listener is taken off it, so a recycled row no longer re-measures
 * for its old article.
 */
public final class Resource implements View.OnAttachStateChangeListener {
    public final ArticlePreviewHolder holder;

    public Resource(ArticlePreviewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ArticleLayoutListener listener = holder.getLayoutListener();
        if (listener != null) {
            view.removeOnLayoutChangeListener(listener);
            holder.setLayoutListener(null);
        }
        view.removeOnAttachStateChangeListener(this);
    }
}
