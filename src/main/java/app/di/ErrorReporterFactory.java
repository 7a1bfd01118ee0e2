/*
 * Dagger factory that satisfies ErrorReporter requests with the CrashlyticsReporter from its
 * provider.
 */
package app.di;

import app.crashlog.CrashlyticsReporter;
import app.crashlog.ErrorReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Binds the app's ErrorReporter to the Crashlytics reporter. */
public final class ErrorReporterFactory implements Factory<ErrorReporter> {
    public final ContextHolder module;
    public final Provider<CrashlyticsReporter> reporterProvider;

    public ErrorReporterFactory(ContextHolder module, Provider<CrashlyticsReporter> reporterProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public ErrorReporter get() {
        // No new object is made: the result is exactly what the provider returns, so any scoping
        // of the Crashlytics reporter carries over to the ErrorReporter binding.
        return reporterProvider.get();
    }
}
