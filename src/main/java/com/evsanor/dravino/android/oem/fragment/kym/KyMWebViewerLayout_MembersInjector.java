/*
 * Dagger members injector that sets a KyMWebViewerLayout's advertisementFramework field to the
 * BannerHost its provider yields, asking the provider again on every injectMembers call.
 */
package com.evsanor.dravino.android.oem.fragment.kym;

import app.banner.BannerHost;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KyMWebViewerLayout_MembersInjector implements MembersInjector {
    private final Provider<BannerHost> advertisementFrameworkProvider;

    public KyMWebViewerLayout_MembersInjector(Provider<BannerHost> provider) {
        this.advertisementFrameworkProvider = provider;
    }

    public static MembersInjector<KyMWebViewerLayout> create(Provider<BannerHost> provider) {
        return new KyMWebViewerLayout_MembersInjector(provider);
    }

    public static void injectAdvertisementFramework(KyMWebViewerLayout kyMWebViewerLayout, BannerHost bannerHost) {
        kyMWebViewerLayout.advertisementFramework = bannerHost;
    }

    public void injectMembers(KyMWebViewerLayout kyMWebViewerLayout) {
        injectAdvertisementFramework(kyMWebViewerLayout, this.advertisementFrameworkProvider.get());
    }

    /**
     * The untyped overload casts first, so anything other than a KyMWebViewerLayout throws
     * ClassCastException.
     */
    public void injectMembers(Object layout) {
        injectMembers((KyMWebViewerLayout) layout);
    }
}
