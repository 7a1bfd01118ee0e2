package tracking;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

/**
 * Reading progress of an article details view: the deepest scroll offset reached and whether the
 * reader got to the end. host is the view the tracker's delayed updates are posted on.
 */
public class ReadingTracker implements ArticleDetailsView.ScrollTracker {
    public final View host;
    public boolean scrolledToEnd;
    public int maxScrollY;

    public ReadingTracker(View host) {
        this.host = host;
    }

    @Override
    public void onScroll(int y, int dy) {
        if (y > maxScrollY) {
            maxScrollY = y;
        }
    }
}
