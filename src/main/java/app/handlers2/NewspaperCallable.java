package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import java.util.concurrent.Callable;

/**
 * Work a reader job runs off the main thread; kind picks the job. 0: once the issue's layout is
 * loaded, fetches the comment and reaction counts (and server article ids) of its articles
 * (Issue.loadArticleStatistics); the result is true when they were applied.
 */
public final class NewspaperCallable implements Callable<Object> {
    public final NewspaperView view;
    public final int kind;

    public NewspaperCallable(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return view.issue.loadArticleStatistics();
            default:
                throw new IllegalStateException("Unknown newspaper job " + kind);
        }
    }
}
