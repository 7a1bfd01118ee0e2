/*
 * Shared no-op RxJava Action; run does nothing.
 */
package app.article.views;

public final class EmptyRunnable implements io.reactivex.functions.Action {
    public final static EmptyRunnable instance;
    static {
        instance = new EmptyRunnable();
    }

    @Override
    public final void run() {

    }
}
