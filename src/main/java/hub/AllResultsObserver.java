package hub;

import com.evsanor.dravino.android.pageslider.PageSliderView;

/**
 * A deferred step of the page slider, posted on its handler. kind picks the step; only kind 3 is
 * posted: after a configuration change re-measured the sections, the adapters are refreshed and
 * the current page is scrolled back into view.
 */
public final class AllResultsObserver implements Runnable {
    public final PageSliderView view;
    public final int kind;

    public AllResultsObserver(PageSliderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.view.refreshAdapters(false, true);
                return;
        }
    }
}
