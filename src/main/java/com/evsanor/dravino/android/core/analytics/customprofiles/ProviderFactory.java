package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.content.Context;

import app.dalravan.DalraVanConfigProvider;

import app.di.ContextHolder;

import java.util.Objects;

import data.remote.IssueSource;

import account.migration.MigrationContext;

/**
 * kind chooses what get() builds: 0 a ProfileAnalytics from the Context the source yields, 1 a
 * DalraVanConfigProvider from its IssueSource, any other value a MigrationContext (the session
 * of an account migration).
 */
public final class ProviderFactory implements dagger.internal.Factory {
    public final Object source;
    public final int kind;

    public ProviderFactory(Object source, final int n) {
        this.kind = n;
        this.source = source;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        final Object source = this.source;

        switch (kind) {
            default:
                // For other kinds the source must be a non-null ContextHolder, so a wrong source
                // fails here even though it is not used.
                Objects.requireNonNull((ContextHolder) source);
                return new MigrationContext();
            case 1:
                return new DalraVanConfigProvider((IssueSource) ((javax.inject.Provider) source).get());
            case 0:
                return new ProfileAnalytics((Context) ((javax.inject.Provider) source).get());
        }
    }
}
