package handlers;

import app.di.AppContainer;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Consumers of the event bus that act on the app container. kind 0 (AppBootstrap) takes the
 * application-level AppEvent, which carries no data: it is logged with the container's app
 * context package, and nothing else in the container changes.
 */
public final class AppEventConsumer implements Consumer<Object> {
    public final AppContainer container;
    public final int kind;

    public AppEventConsumer(AppContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final void accept(Object event) {
        if (kind == 0) {
            Timber.Forest.d("App event %s in %s", event, container.appContext.getPackageName());
        }
    }
}
