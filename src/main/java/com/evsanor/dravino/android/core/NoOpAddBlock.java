/*
 * Transaction setup that does nothing. It checks that the FragmentTransaction is non-null and
 * returns Unit. RouterFragment's add and open bridges use INSTANCE when no block is given.
 */
package com.evsanor.dravino.android.core;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpAddBlock extends Lambda implements Function1 {
    public static final NoOpAddBlock INSTANCE = new NoOpAddBlock();

    public NoOpAddBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FragmentTransaction) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
