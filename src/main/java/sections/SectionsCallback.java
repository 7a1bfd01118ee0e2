package sections;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Runs for the reader once the issue's saved page sets (its bookmarked sections) have been
 * fetched; kind picks the job. 2: the toolbar icons are updated, so the bookmark icon shows
 * whether the current page is saved.
 */
public final class SectionsCallback implements Runnable {
    public final NewspaperView view;
    public final int kind;

    public SectionsCallback(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The page sets arrive on a background thread; the icons are updated on the UI
                // thread.
                view.runOnUiThread(() -> {
                    if (!view.isFinishing() && view.issue != null) {
                        view.updateActionIcons();
                    }
                });
                return;
            default:
                throw new IllegalStateException("Unknown sections task " + kind);
        }
    }
}
