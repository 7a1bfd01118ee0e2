package delays;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;

/**
 * A reader task posted with a delay; kind picks it. 1 (NewspaperView): once media or a gallery
 * has opened, the navigation panel slides out of the way.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                NewspaperView view = (NewspaperView) target;
                NewspaperViewNavigationPanel panel = view.navigationPanel;
                if (panel != null && !view.isFinishing()) {
                    panel.slideOut();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown delayed task " + kind);
        }
    }
}
