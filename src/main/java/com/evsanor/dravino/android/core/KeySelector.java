/*
 * Kotlin function object that maps a Service to its name. ServiceManager.updateKeysHash uses it to
 * join service names, and it throws on a null argument.
 */
package com.evsanor.dravino.android.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeySelector extends Lambda implements Function1 {
    public static final KeySelector INSTANCE = new KeySelector();

    public KeySelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Service it = (Service) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getName();
    }
}
