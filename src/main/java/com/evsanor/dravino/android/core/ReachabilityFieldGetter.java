/*
 * Kotlin property reference that reads AccountSettingUpdate.enabled as a boxed Boolean.
 * ServiceReachability filters with it, so only updates with enabled true reach its removal
 * handler.
 */
package com.evsanor.dravino.android.core;

import app.events.AccountSettingUpdate;

import kotlin.jvm.internal.PropertyReference1;

public final class ReachabilityFieldGetter extends PropertyReference1 {
    public static final ReachabilityFieldGetter INSTANCE = new ReachabilityFieldGetter();

    @Override
    public final Object get(Object receiver) {
        return Boolean.valueOf(((AccountSettingUpdate) receiver).enabled);
    }
}
