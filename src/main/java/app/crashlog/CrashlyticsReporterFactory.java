package app.crashlog;

import dagger.internal.Factory;

/** Makes a CrashlyticsReporter; it needs no inputs, so one factory (InstanceHolder.INSTANCE) serves all. */
public final class CrashlyticsReporterFactory implements Factory<CrashlyticsReporter> {

    @Override
    public CrashlyticsReporter get() {
        return new CrashlyticsReporter();
    }

    public static final class InstanceHolder {
        public static final CrashlyticsReporterFactory INSTANCE = new CrashlyticsReporterFactory();
    }
}
