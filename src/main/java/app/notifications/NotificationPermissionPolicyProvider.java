/*
 * Dagger factory that builds a notification permission policy from three injected providers. Each
 * call to get() pulls the current settings, permission helper and app configuration from their
 * providers and wraps them in a new policy object. Whether those dependencies are shared or fresh
 * depends on how the providers are scoped. The factory itself caches nothing.
 */
package app.notifications;

import app.config.AppConfig;
import app.config.AppSettings;

import permissions.PermissionHelper;

import dagger.internal.Factory;

public final class NotificationPermissionPolicyProvider implements Factory {

    public final javax.inject.Provider<AppSettings> settingsProvider;
    public final javax.inject.Provider<PermissionHelper> permissionHelperProvider;
    public final javax.inject.Provider<AppConfig> appConfigProvider;

    public NotificationPermissionPolicyProvider(javax.inject.Provider<AppSettings> settingsProvider, javax.inject.Provider<PermissionHelper> permissionHelperProvider, javax.inject.Provider<AppConfig> appConfigProvider) {
        this.settingsProvider = settingsProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public final Object get() {
        // The three dependencies are resolved in this order on every call, so each get() yields a
        // distinct policy instance.
        AppSettings userSettings = settingsProvider.get();
        PermissionHelper permissionHelperWrapper = permissionHelperProvider.get();
        AppConfig appConfiguration = appConfigProvider.get();
        return new NotificationPermissionPolicy(userSettings, permissionHelperWrapper, appConfiguration);
    }
}
