/*
 * One-argument Kotlin predicate over ResourceUrlUpdated events that returns a boxed Boolean. The
 * stateless INSTANCE is shared.
 */
package app.publications3;

import app.events.ResourceUrlUpdated;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.paths.FileLocations;

public final class IsMainFilterPredicate extends Lambda implements Function1 {
    public static final IsMainFilterPredicate INSTANCE = new IsMainFilterPredicate();

    public IsMainFilterPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return matches((ResourceUrlUpdated) obj);
    }

    final Boolean matches(ResourceUrlUpdated resourceUrlUpdated) {
        Intrinsics.checkNotNullParameter(resourceUrlUpdated, "it");
        // FileLocations.current is read on every call, so the result follows whatever key it holds
        // at that moment. Intrinsics.areEqual counts two nulls as equal and does not throw on a
        // null serviceName.
        return Intrinsics.areEqual(resourceUrlUpdated.serviceName, FileLocations.current.key);
    }
}
