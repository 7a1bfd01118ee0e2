/*
 * Marks a publication as in the library for one fixed service and then announces the change on the
 * event bus, acting as a one-argument Kotlin function whose argument must be a Publication2.
 */
package app.catalog6;

import bus.EventBus;
import app.events.PublicationFavoriteChanged;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddNewspaperCallback extends Lambda implements Function1 {
    public final boolean notify;
    public final MyNewspapersRepository owner;
    public final Service service;

    public AddNewspaperCallback(MyNewspapersRepository owner, Service service) {
        // Arity 1 tells the Kotlin runtime that this lambda takes one argument.
        super(1);
        this.owner = owner;
        this.service = service;
        this.notify = true;
    }

    @Override
    public final Object invoke(Object o) {
        Publication2 publication = (Publication2) o;
        // The store is updated before the event is posted, so a listener that reads the store when
        // the event arrives finds the publication already marked.
        owner.libraryStore.setNewspaperInLibrary(publication.cid, service, notify);
        EventBus.INSTANCE.post(new PublicationFavoriteChanged(publication));
        return Unit.INSTANCE;
    }
}
