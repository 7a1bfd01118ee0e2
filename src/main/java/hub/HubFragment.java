package hub;

import com.evsanor.dravino.android.pageslider.PageSliderView;

/**
 * A deferred step of the page slider, posted on its handler. kind picks the step; only kind 2 is
 * posted: after the page list was scrolled to the current page in code, the page list becomes the
 * driver again and the section list is brought in step with it.
 */
public final class HubFragment implements Runnable {
    public final PageSliderView view;
    public final int kind;

    public HubFragment(PageSliderView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.view.showPages();
                return;
        }
    }
}
