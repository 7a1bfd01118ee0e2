package tasks;

import com.evsanor.dravino.android.NewspaperView;

/**
 * A task the reader schedules on the main handler; id picks the job and target must be of the
 * type that job casts to. 1: the reader's toolbar auto-hide, which gives the page back the focus
 * (hiding the toolbar in full screen) unless the reader is finishing.
 */
public final class ScheduledTask implements Runnable {
    public final Object target;
    public final int id;

    public ScheduledTask(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1: {
                NewspaperView view = (NewspaperView) target;
                if (!view.isFinishing()) {
                    view.focusRenderView();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown scheduled task " + id);
        }
    }
}
