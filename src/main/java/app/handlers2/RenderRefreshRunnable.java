/*
 * Resets the render view's display box and schedules a redraw of the NewspaperView's render view;
 * postInvalidate lets this run off the main thread. When the render view is null, the action does
 * nothing.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;

import io.reactivex.functions.Action;

public final class RenderRefreshRunnable implements Action {
    public final NewspaperView newspaperView;

    public RenderRefreshRunnable(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        NewspaperView newspaperView = this.newspaperView;
        BaseRenderView baseRenderView = newspaperView.renderView;
        if (baseRenderView != null) {
            baseRenderView.getDisplayBox().reset();
            newspaperView.renderView.postInvalidate();
        }
    }
}
