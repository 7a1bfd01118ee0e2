/*
 * Fills the configured watermark template from a Service's values, replacing {account_id} and
 * {activation_id} through TemplateFormatter.
 */
package com.evsanor.dravino.android.newspaperview;

import com.evsanor.dravino.android.core.Service;

import app.config.AppConfig;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import templates.TemplateFormatter;
import kotlin.collections.MapsKt;

public final class ServiceUrlBuilder {
    public final AppConfig.ReadingSettings readingSettings;

    public final String buildUrl(Service service) {
        String accountId;
        Intrinsics.checkNotNullParameter(service, "service");
        String template = this.readingSettings.watermarkFormat;
        Pair<String, String>[] pairs = new Pair[2];
        long lastSyncTime = service.lastSyncTime;
        // A zero lastSyncTime falls back to the activation id: lastSyncTime 1700 fills
        // {account_id} with "1700", while 0 fills it with the activation id, so both placeholders
        // then hold the same text.
        if (lastSyncTime != 0) {
            accountId = String.valueOf(lastSyncTime);
        } else {
            accountId = service.getActivationId();
        }
        pairs[0] = new Pair<>("{account_id}", accountId);
        pairs[1] = new Pair<>("{activation_id}", service.getActivationId());
        return TemplateFormatter.format(template, MapsKt.mapOf(pairs));
    }

    public ServiceUrlBuilder(AppConfig.ReadingSettings readingSettings) {
        Intrinsics.checkNotNullParameter(readingSettings, "readingSettings");
        this.readingSettings = readingSettings;
    }
}
