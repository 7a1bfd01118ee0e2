package tasks;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Retries a reader job that found its views not laid out yet; id picks the job. 1: places the
 * web viewer over the single-page view again.
 */
public final class RetryTask implements Runnable {
    public final Object target;
    public final int id;

    public RetryTask(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1: {
                NewspaperView view = (NewspaperView) target;
                if (!view.isFinishing()) {
                    view.updateWebViewer();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown retry task " + id);
        }
    }
}
