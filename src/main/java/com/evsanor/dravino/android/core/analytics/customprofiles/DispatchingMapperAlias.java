package com.evsanor.dravino.android.core.analytics.customprofiles;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * R8 lambda group: a Consumer that hands each value to the wrapped function (kind 6: the hub's
 * account-setting update handler). Every kind does the same.
 */
public final class DispatchingMapperAlias implements Consumer {
    public final Object target;
    public final int kind;

    public DispatchingMapperAlias(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        Function1 function = (Function1) target;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }
}
