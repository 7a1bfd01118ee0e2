package app.screens;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentViewFlow;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;

/**
 * Click listener shared by several screens; mode selects the action. Mode 6 is the back button of
 * the add-comment flow of a RawCommentsThreadView (target): it closes the flow, after asking
 * when the form holds unsaved changes.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 6: {
                RawCommentsThreadView threadView = (RawCommentsThreadView) target;
                // The clicked button sits inside the flow; the flow is the ancestor to remove.
                ViewParent parent = view.getParent();
                while (parent != null && !(parent instanceof AddCommentViewFlow)) {
                    parent = parent.getParent();
                }
                final View flow = (View) parent;
                Runnable close = () -> {
                    if (flow != null && flow.getParent() instanceof ViewGroup) {
                        ((ViewGroup) flow.getParent()).removeView(flow);
                    }
                };
                // Without changes to lose the flow closes at once.
                if (!threadView.confirmDiscard(close)) {
                    close.run();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown click mode " + mode);
        }
    }
}
