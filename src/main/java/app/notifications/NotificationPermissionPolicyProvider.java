package app.notifications;

import config.AppConfig;
import app.config.AppSettings;

import permissions.PermissionHelper;

import sp.d_2;

/**
 * Supplies NotificationPermissionPolicy instances, pulling each dependency from its own provider.
 */
public final class NotificationPermissionPolicyProvider implements d_2 {

    public final er.a_2<AppSettings> settingsProvider;
    public final er.a_2<PermissionHelper> permissionHelperProvider;
    public final er.a_2<AppConfig> appConfigProvider;

    public NotificationPermissionPolicyProvider(er.a_2<AppSettings> settingsProvider, er.a_2<PermissionHelper> permissionHelperProvider, er.a_2<AppConfig> appConfigProvider) {
        this.settingsProvider = settingsProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.appConfigProvider = appConfigProvider;
    }

    /**
     * Every call builds a new policy from freshly fetched dependencies, so nothing is cached or
     * shared between calls.
     */
    @Override
    public final Object get() {
        AppSettings userSettings = settingsProvider.get();
        PermissionHelper permissionHelperWrapper = permissionHelperProvider.get();
        AppConfig appConfiguration = appConfigProvider.get();
        return new NotificationPermissionPolicy(userSettings, permissionHelperWrapper, appConfiguration);
    }
}
