package reader;

import com.evsanor.dravino.android.NewspaperView;

/** Tries again to set up the web viewer once the issue layout may have loaded. */
public final class WebViewerRetryRunnable implements Runnable {
    public final NewspaperView view;

    public WebViewerRetryRunnable(NewspaperView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A reader that is closing needs no web viewer any more.
        if (!view.isFinishing()) {
            view.updateWebViewer();
        }
    }
}
