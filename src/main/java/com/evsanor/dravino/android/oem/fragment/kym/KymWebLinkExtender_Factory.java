/*
 * Dagger factory that builds a KymWebLinkExtender from a context, an app token and a
 * ServiceManager. get asks each of its three providers once per call and hands the values to
 * newInstance, so each get returns a new extender; newInstance can also be called directly with
 * values already in hand.
 */
package com.evsanor.dravino.android.oem.fragment.kym;

import android.content.Context;

import dalsanor.AppToken;

import com.evsanor.dravino.android.core.ServiceManager;

import javax.inject.Provider;

public final class KymWebLinkExtender_Factory implements dagger.internal.Factory {
    private final Provider<Context> contextProvider;
    private final Provider<AppToken> appTokenProvider;
    private final Provider<ServiceManager> serviceManagerProvider;

    public static KymWebLinkExtender_Factory create(Provider<Context> contextProvider, Provider<AppToken> appTokenProvider, Provider<ServiceManager> serviceManagerProvider) {
        return new KymWebLinkExtender_Factory(contextProvider, appTokenProvider, serviceManagerProvider);
    }

    public static KymWebLinkExtender newInstance(Context context, AppToken appToken, ServiceManager serviceManager) {
        return new KymWebLinkExtender(context, appToken, serviceManager);
    }

    public KymWebLinkExtender_Factory(Provider<Context> contextProvider, Provider<AppToken> appTokenProvider, Provider<ServiceManager> serviceManagerProvider) {
        this.contextProvider = contextProvider;
        this.appTokenProvider = appTokenProvider;
        this.serviceManagerProvider = serviceManagerProvider;
    }

    @Override
    public KymWebLinkExtender get() {
        // The providers are read in constructor-argument order: context, token, then service
        // manager.
        return newInstance(this.contextProvider.get(), this.appTokenProvider.get(), this.serviceManagerProvider.get());
    }
}
