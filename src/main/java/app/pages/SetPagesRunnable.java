package app.pages;

import com.evsanor.dravino.android.view.PagesView;

import contracts.IssuePagesView;

/**
 * Shows a loaded issue's page images in the pages view, in the issue's reading direction. Posted
 * to the view, so it runs on the view's UI thread.
 */
public final class SetPagesRunnable implements Runnable {
    public final PagesView view;
    public final IssuePagesView.PageList data;

    public SetPagesRunnable(PagesView view, IssuePagesView.PageList data) {
        this.view = view;
        this.data = data;
    }

    @Override
    public final void run() {
        this.view.setReversedLayout(this.data.rightToLeft);
        this.view.setAdapter(this.view.new ImageUrlAdapter(this.data.urls));
    }
}
