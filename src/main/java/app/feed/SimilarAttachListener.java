package app.feed;

import android.view.View;

/**
 * Re-measures a similar-article row's title each time the row comes back on screen, so its
 * layout listener fits the summary to the width the row has now; the listener ends with the row's
 * detach.
 */
public final class SimilarAttachListener implements View.OnAttachStateChangeListener {
    public final SimilarArticleHolder holder;

    public SimilarAttachListener(SimilarArticleHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.requestLayout();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
