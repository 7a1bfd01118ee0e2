package com.evsanor.dravino.android.core.analytics.customprofiles;

/** Where a custom analytics profile sends its events: one call per built event URL. */
public interface AnalyticsSink {

    void sendEvent(String url);
}
