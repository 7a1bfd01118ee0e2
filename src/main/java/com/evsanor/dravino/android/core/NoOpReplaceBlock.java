/*
 * Function1 that accepts a FragmentTransaction, checks it is non-null and returns Unit unchanged.
 * RouterFragment.showFragment$default passes INSTANCE when no setup block is given.
 */
package com.evsanor.dravino.android.core;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpReplaceBlock extends Lambda implements Function1 {
    public static final NoOpReplaceBlock INSTANCE = new NoOpReplaceBlock();

    public NoOpReplaceBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FragmentTransaction) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
