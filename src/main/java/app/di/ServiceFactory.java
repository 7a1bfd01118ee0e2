/*
 * Passes through the CrashlyticsReporter its provider yields, adding nothing; whether callers
 * share one reporter depends only on that provider's own scoping.
 */
package app.di;

import app.crashlog.CrashlyticsReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

    public ServiceFactory(ContextHolder module,
        Provider<CrashlyticsReporter> service) {
        super();
        this.module = module;
        this.service = service;
    }

    public final ContextHolder module;

    public final Provider<CrashlyticsReporter> service;

    @Override
    public final Object get() {
        CrashlyticsReporter reporter = service.get();
        return reporter;
    }
}
