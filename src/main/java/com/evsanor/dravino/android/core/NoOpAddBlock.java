package com.evsanor.dravino.android.core;

import androidx.fragment.app.q_2;

import fr.Unit;

import sr.Function1;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Default for addFragment when bit 4 of its mask is set; returns Unit without touching the
 * transaction.
 */
public final class NoOpAddBlock extends Lambda implements Function1 {
    public static final NoOpAddBlock INSTANCE = new NoOpAddBlock();

    public NoOpAddBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((q_2) obj, "$this$null");
        return Unit.INSTANCE;
    }
}
