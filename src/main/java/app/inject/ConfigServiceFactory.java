/*
 * Dagger factory with two provisions picked by classId. Branch 0 builds a TrialEligibilityClient
 * from the ServiceManager its provider yields. The other branch reads AppConfig from the provider
 * and picks one of the SourcePair's two BannerHosts through selectModule. Every get call asks the
 * provider again and builds or selects anew; nothing is cached here.
 */
package app.inject;

import app.ServiceModule;

import app.banner.BannerHost;

import com.evsanor.dravino.android.core.ServiceManager;

import app.di.SourcePair;

import app.config.AppConfig;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.catalog6.TrialEligibilityClient;

/**
 * classId 0 expects the core component's ActivityModule as dependency; any other value expects a SourcePair and
 * selects a BannerHost.
 */
public final class ConfigServiceFactory implements dagger.internal.Factory {
    public final int classId;
    public final Object dependency;
    public final javax.inject.Provider provider;

    public ConfigServiceFactory(Object obj, javax.inject.Provider provider, int i) {
        this.classId = i;
        this.dependency = obj;
        this.provider = provider;
    }

    /**
     * Picks secondary when the build flag is enabled and primary otherwise; a null choice throws
     * NullPointerException with the provides message.
     */
    public static BannerHost selectModule(SourcePair sourcePair, AppConfig appConfig) {
        BannerHost bannerHost;
        Objects.requireNonNull(sourcePair);
        Intrinsics.checkNotNullParameter(appConfig, "appConfiguration");
        if (appConfig.appBuild.enabled) {
            bannerHost = sourcePair.secondary;
        } else {
            bannerHost = sourcePair.primary;
        }
        Objects.requireNonNull(bannerHost, "Cannot return null from a non-@Nullable @Provides method");
        return bannerHost;
    }

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                // The module is only null-checked; none of its state is read.
                a.ActivityModule serviceModule = (a.ActivityModule) this.dependency;
                ServiceManager serviceManager = (ServiceManager) this.provider.get();
                Objects.requireNonNull(serviceModule);
                Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
                return new TrialEligibilityClient(serviceManager);
            default:
                return selectModule((SourcePair) this.dependency, (AppConfig) this.provider.get());
        }
    }
}
