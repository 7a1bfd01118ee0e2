package com.evsanor.dravino.android.core;

import androidx.fragment.app.q_2;

import fr.Unit;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Block that replaceFragmentUnique always uses in place of the caller's; it changes nothing.
 */
public final class NoOpTransactionBlock extends Lambda implements Function1 {
    public static final NoOpTransactionBlock INSTANCE = new NoOpTransactionBlock();

    public NoOpTransactionBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((q_2) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
