/*
 * Ignores its Unit argument apart from a null check and returns the owner's fetchItems Single, so
 * each trigger yields a new item load once it is subscribed.
 */
package app.dravino.issues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FetchItemsFunction extends Lambda implements Function1 {

    public final HubFragment owner;

    public FetchItemsFunction(HubFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((Unit) o, "it");
        return this.owner.fetchItems();
    }
}
