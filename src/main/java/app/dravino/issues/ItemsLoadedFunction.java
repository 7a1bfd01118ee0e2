/*
 * Success callback for an item load. It clears the owner's loading flag, emits false, and then
 * publishes the list. The selection is kept because setLoading is not used.
 */
package app.dravino.issues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsLoadedFunction extends Lambda implements Function1 {

    public final HubFragment owner;

    public ItemsLoadedFunction(HubFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        List items = (List) o;
        this.owner.loading = false;
        this.owner.loadingState.onNext(Boolean.FALSE);
        this.owner.items.onNext(items);
        return Unit.INSTANCE;
    }
}
