/*
 * Callback that ignores its Unit argument, marks the owner's root node "/" with status 2, and
 * returns Unit.
 */
package app.automedia;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class RootRefreshAction extends Lambda implements Function1 {
    public final MediaTree owner;

    public RootRefreshAction(MediaTree mediaTree) {
        super(1);
        this.owner = mediaTree;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        this.owner.updateStatus("/", 2);
        return Unit.INSTANCE;
    }
}
