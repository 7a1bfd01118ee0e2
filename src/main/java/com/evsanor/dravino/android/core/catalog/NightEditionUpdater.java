/*
 * A one-argument Kotlin function that takes a list of custom catalog publications, replaces the
 * given manager's night edition map with it through refreshNightEditions, and returns Unit.
 */
package com.evsanor.dravino.android.core.catalog;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NightEditionUpdater extends Lambda implements Function1 {
    public final NightEditionManager manager;

    public NightEditionUpdater(NightEditionManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        NightEditionManager.refreshNightEditions(manager, list);
        return Unit.INSTANCE;
    }
}
