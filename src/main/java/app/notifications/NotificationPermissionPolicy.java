/*
 * Decides whether the app should prompt for notification permission. All four conditions must
 * hold: the stored preference allows the request, the permission is not yet granted, the premium
 * flag is off and the configuration has not disabled notifications. Any one failing suppresses the
 * prompt.
 */
package app.notifications;

import app.config.AppConfig;
import app.config.AppSettings;

import app.di.PremiumSkuValidator;

import permissions.PermissionHelper;

public final class NotificationPermissionPolicy {

    public final AppSettings settings;
    public final PermissionHelper permissionHelper;
    public final AppConfig appConfiguration;

    public NotificationPermissionPolicy(AppSettings userSettings, PermissionHelper permissionHelperWrapper, AppConfig appConfiguration) {
        this.settings = userSettings;
        this.permissionHelper = permissionHelperWrapper;
        this.appConfiguration = appConfiguration;
    }

    public final boolean shouldRequestNotifications() {
        // A missing preference counts as true. Evaluation short-circuits left to right, so a false
        // preference skips the permission query.
        return settings.preferences.getBoolean("show_notifications_request", true)
                && !permissionHelper.hasPermission("android.permission.POST_NOTIFICATIONS")
                && !PremiumSkuValidator.isActive
                && !appConfiguration.features.notificationsDisabled;
    }
}
