/*
 * Dagger factory for the notification permission policy: each get() resolves the user settings,
 * permission helper and app config providers and builds a fresh policy from them, so no policy
 * instance is shared between calls.
 */
package notifications;

import app.config.AppConfig;
import app.config.AppSettings;
import app.notifications.NotificationPermissionPolicy;
import dagger.internal.Factory;
import javax.inject.Provider;
import permissions.PermissionHelper;

/** Builds a new NotificationPermissionPolicy on each get(). */
public final class NotificationPermissionPolicyFactory implements Factory<NotificationPermissionPolicy> {
    public final Provider<AppSettings> userSettingsProvider;
    public final Provider<PermissionHelper> permissionHelperProvider;
    public final Provider<AppConfig> appConfigProvider;

    public NotificationPermissionPolicyFactory(Provider<AppSettings> userSettingsProvider, Provider<PermissionHelper> permissionHelperProvider,
                                               Provider<AppConfig> appConfigProvider) {
        this.userSettingsProvider = userSettingsProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.appConfigProvider = appConfigProvider;
    }

    @Override
    public NotificationPermissionPolicy get() {
        // Providers are resolved at call time rather than at construction, so the policy gets
        // whatever instances the bindings supply at that moment; the argument order matches the
        // policy's constructor.
        return new NotificationPermissionPolicy(userSettingsProvider.get(), permissionHelperProvider.get(), appConfigProvider.get());
    }
}
