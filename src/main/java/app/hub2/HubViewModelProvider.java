/*
 * Dagger factory for PublicationsHubViewModel; each get call pulls current values from both
 * providers and builds a new view model, so no instance is shared between calls.
 */
package app.hub2;

import app.access.ResourceProvider;
import app.notifications.NotificationPermissionPolicy;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class HubViewModelProvider implements Factory {
    public final Provider<NotificationPermissionPolicy> notificationPolicyProvider;
    public final Provider<ResourceProvider> resourcesProvider;

    /**
     * The resources provider comes first and the notification policy second, matching the view
     * model constructor's order.
     */
    public HubViewModelProvider(Provider<ResourceProvider> resourcesProvider, Provider<NotificationPermissionPolicy> provider) {
        this.resourcesProvider = resourcesProvider;
        this.notificationPolicyProvider = provider;
    }

    @Override
    public final Object get() {
        return new PublicationsHubViewModel(this.resourcesProvider.get(), this.notificationPolicyProvider.get());
    }
}
