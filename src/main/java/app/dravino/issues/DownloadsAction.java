package app.dravino.issues;

import app.events.EventBus;
import app.issue2.MyLibrary;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Runs after the selected issues were processed, still off the main thread: announces the
 * library change, so the downloads list (HubFragment's bus listener) fetches the issues again.
 */
public final class DownloadsAction extends Lambda implements Function1 {
    public final DownloadsViewModel model;

    public DownloadsAction(DownloadsViewModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object result) {
        EventBus.INSTANCE.post(new MyLibrary.LibraryChangedEvent());
        return Unit.INSTANCE;
    }
}
