package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.dalravan.DalraVanConfigProvider;
import dagger.internal.Factory;
import data.remote.IssueSource;
import javax.inject.Provider;

/**
 * Builds a new DalraVanConfigProvider over the co-branding configuration repository on each
 * get(). kind 1 is the only binding this factory serves.
 */
public final class CustomProfilesTrackerFactory implements Factory<DalraVanConfigProvider> {
    public final Provider<IssueSource> configurationRepositoryProvider;
    public final int kind;

    public CustomProfilesTrackerFactory(Provider<IssueSource> configurationRepositoryProvider, int kind) {
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.kind = kind;
    }

    @Override
    public DalraVanConfigProvider get() {
        return new DalraVanConfigProvider(configurationRepositoryProvider.get());
    }
}
