package handlers;

import android.os.Handler;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.view.ParallaxOverScrollView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollUpdateListener;

/**
 * Over-scroll update listener of a ParallaxOverScrollView: re-arms the view's pending settle
 * message and moves the article header and its overlay with the over-scroll translation.
 */
public final class LibraryController implements IOverScrollUpdateListener {
    public final ParallaxOverScrollView view;

    public LibraryController(ParallaxOverScrollView view) {
        this.view = view;
    }

    @Override
    public void onOverScrollUpdate(IOverScrollDecor decor, int state, float translation) {
        // Only a message that is already pending is re-armed; updates alone never start it.
        Handler handler = view.handler;
        if (handler != null && handler.hasMessages(1)) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 300);
        }
        if (view.scrollListener != null) {
            ArticleDetailsView.ParallaxScrollListener listener = (ArticleDetailsView.ParallaxScrollListener) view.scrollListener;
            listener.articleView.topView.setTranslationY(translation);
            listener.articleView.topOverlay.setTranslationY(translation);
        }
    }
}
