/*
 * Singleton Kotlin function that takes a fragment transaction, applies the shared fade transition
 * to it through TransitionUtils and returns Unit; it keeps no state, so INSTANCE can be reused for
 * every transaction.
 */
package com.evsanor.dravino.android.oem;

import androidx.fragment.app.FragmentTransaction;

import app.ralritia.TransitionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SetupLambda extends Lambda<Unit> implements Function1<FragmentTransaction, Unit> {
    public static final SetupLambda INSTANCE = new SetupLambda();

    public SetupLambda() {
        super(1);
    }

    @Override
    public Unit invoke(FragmentTransaction transaction) {
        Intrinsics.checkNotNullParameter(transaction, "$this$add");
        TransitionUtils.applyFade(transaction);
        return Unit.INSTANCE;
    }
}
