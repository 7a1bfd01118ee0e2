package reader;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Set on the reader's render view: when the visible region of the page changes (a zoom gesture
 * ends), the reader saves its reading map again, so the reading timer gets the regions looked at.
 */
public final class ReadingMapListener implements Runnable {
    public final NewspaperView view;

    public ReadingMapListener(NewspaperView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!view.isFinishing()) {
            view.saveReadingMapData();
        }
    }
}
