package com.evsanor.dravino.android.core;

import androidx.fragment.app.q_2;

import fr.Unit;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Shared default block for showFragment and replaceRoot; it only null-checks its argument.
 */
public final class NoOpReplaceBlock extends Lambda implements Function1 {
    public static final NoOpReplaceBlock INSTANCE = new NoOpReplaceBlock();

    public NoOpReplaceBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((q_2) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
