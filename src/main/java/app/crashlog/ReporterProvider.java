/*
 * A Dagger factory that makes a new CrashlyticsReporter on every get(). The nested Holder keeps
 * one shared ReporterProvider.
 */
package app.crashlog;

import dagger.internal.Factory;

public final class ReporterProvider implements Factory {
    @Override
    public final Object get() {
        return new CrashlyticsReporter();
    }

    public static final class Holder {
        public static final ReporterProvider instance = new ReporterProvider();
    }
}
