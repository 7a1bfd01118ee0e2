/*
 * Zero-argument function that fetches the navigation bar controller from the app container each
 * time it is invoked. Main hands its single INSTANCE to LazyKt.lazy, so the lookup runs once.
 */
package com.evsanor.dravino.android.oem;

import app.di.AppContainerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.NavigationBarController;

public final class DefaultNavigationProvider extends Lambda<NavigationBarController> implements Function0<NavigationBarController> {

    public static final DefaultNavigationProvider INSTANCE = new DefaultNavigationProvider();

    public DefaultNavigationProvider() {
        super(0);
    }

    @Override
    public final NavigationBarController invoke() {
        return AppContainerKt.getAppContainer().getNavigationState();
    }
}
