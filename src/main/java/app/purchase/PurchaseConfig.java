/*
 * Groups the settings, server client, device identifier and Android context used for purchases. It
 * also offers a static factory for yyyy-MM-dd date formats.
 */
package app.purchase;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.service.ServiceClient;

public final class PurchaseConfig {
    public static final Factory dateFormats = new Factory();
    public final Context context;
    public final ServiceClient requestHelper;
    public final AppConfig appSettings;
    public final DeviceIdentifier config;
    public final boolean enabled = true;

    public PurchaseConfig(AppConfig appSettings, ServiceClient requestHelper, DeviceIdentifier config, Context context) {
        super();
        this.appSettings = appSettings;
        this.requestHelper = requestHelper;
        this.config = config;
        this.context = context;
    }

    public static final class Factory {
        public static final SimpleDateFormat createDateFormat() {
            // Each call returns a new instance, so callers never share one SimpleDateFormat;
            // Locale.US keeps the digits ASCII whatever the device locale.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    }
}
