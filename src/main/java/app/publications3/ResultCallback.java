/*
 * Wraps the callback that syncBundles() passes in, for its combined products-and-purchases stream.
 * Each emitted Resource is checked, and only a success runs the callback held in the shared
 * ObjectRef. Loading or failed resources leave the ref untouched, so a later success still
 * triggers it.
 */
package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class ResultCallback extends Lambda implements Function1 {
    public final Ref.ObjectRef<Function0<Unit>> callbackRef;

    public ResultCallback(Ref.ObjectRef<Function0<Unit>> callbackRef) {
        super(1);
        this.callbackRef = callbackRef;
    }

    @Override
    public final Object invoke(Object resource) {
        if (ResourceUtilsKt.isSuccess((Resource) resource)) {
            Function0 callback = callbackRef.element;
            if (callback != null) {
                callback.invoke();
            }
            // Run the callback only for the first successful result
            callbackRef.element = null;
        }
        return Unit.INSTANCE;
    }
}
