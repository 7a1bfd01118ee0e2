/*
 * Stateless shared Action used as the completion callback of the radio-article fetch in
 * LayoutLoadedConsumer, where completion needs no further work.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

import io.reactivex.functions.Action;

public final class NoOpRunnable implements Action {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        String str = NewspaperView.lastArticleId;
    }
}
