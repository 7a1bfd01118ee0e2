package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a task's result to a function (the in-app update check, ...). Every kind does the same.
 */
public final class SuccessAdapter implements OnSuccessListener {
    public final Function1 function;
    public final int kind;

    public SuccessAdapter(Function1 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(result);
    }
}
