package app.results;

import app.handlers2.RenderRefreshRunnable;
import com.evsanor.dravino.android.NewspaperView;

import io.reactivex.functions.Consumer;

/**
 * Takes the result of a reader job on the main thread; kind picks the job. 0 (NewspaperCallable
 * 0): when the article statistics were applied, the pages are drawn again so their comment
 * bubbles show the new counts. Nothing happens once the reader is closing.
 */
public final class NewspaperResultConsumer implements Consumer<Object> {
    public final NewspaperView view;
    public final int kind;

    public NewspaperResultConsumer(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(result) && !view.isFinishing()) {
                    new RenderRefreshRunnable(view).run();
                }
                return;
            default:
                throw new IllegalStateException("Unknown newspaper result " + kind);
        }
    }
}
