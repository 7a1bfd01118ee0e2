/*
 * Function1 that takes a FragmentTransaction, checks it is non-null and returns Unit without
 * touching it. RouterFragment.replaceFragmentUnique$default uses INSTANCE as its transaction
 * setup.
 */
package com.evsanor.dravino.android.core;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpTransactionBlock extends Lambda implements Function1 {
    public static final NoOpTransactionBlock INSTANCE = new NoOpTransactionBlock();

    public NoOpTransactionBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FragmentTransaction) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
