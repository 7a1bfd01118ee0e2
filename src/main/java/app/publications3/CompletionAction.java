package app.publications3;

import app.events.CatalogUpdatedEvent;
import app.events.EventBus;

import io.reactivex.functions.Action;

/**
 * Run after the catalogs of all the user's services are loaded: tells the rest of the app that the
 * catalog was updated.
 */
public final class CompletionAction implements Action {
    public static final CompletionAction INSTANCE = new CompletionAction();

    @Override
    public final void run() {
        EventBus.INSTANCE.post(new CatalogUpdatedEvent());
    }
}
