package app.actions;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Action} run when a Completable completes: calls the wrapped Kotlin function. The kind
 * tells the call sites apart.
 */
public final class CompletionAction implements Action {
    public final Function0 function;
    public final int kind;

    public CompletionAction(Function0 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Function0 function0 = this.function;
        Intrinsics.checkNotNullParameter(function0, "$tmp0");
        function0.invoke();
    }
}
