/*
 * Builds a URL for the app's default service. ServiceManager supplies the service and
 * ServiceReachability decides whether to go on. AuthService supplies the service's auth key, and
 * the FileLocations singleton joins service, key and the caller's string into the URL. If any
 * check fails, the result is an empty string, not null.
 */
package dalravan;

import api.dalravan.DalraVanApi;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.AuthService;

import locations.FileLocations;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUrlResolver {

    public final ServiceManager serviceManager;
    public final ServiceReachability serviceReachability;
    public final DalraVanApi dalraVanServices;

    /**
     * Intrinsics checks each argument, so a null dependency fails here at construction rather than
     * later inside resolveServiceUrl.
     */
    public ServiceUrlResolver(ServiceManager serviceManager, ServiceReachability serviceReachability, DalraVanApi dalraVanConfigurationServices) {
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(serviceReachability, "serviceReachability");
        Intrinsics.checkNotNullParameter(dalraVanConfigurationServices, "dalraVanConfigurationServices");
        this.serviceManager = serviceManager;
        this.serviceReachability = serviceReachability;
        this.dalraVanServices = dalraVanConfigurationServices;
    }

    /**
     * Returns an empty string when there is no default service or it is not reachable. Otherwise
     * it builds the URL from that service, its auth key and str. dalraVanServices is not read
     * here.
     */
    public static final String resolveServiceUrl(ServiceUrlResolver serviceUrlResolver, String str) {
        String str2 = "";
        Service service = serviceUrlResolver.serviceManager.getDefault();
        if (service != null && serviceUrlResolver.serviceReachability.isReachable(service)) {
            String authKey = AuthService.getAuthKey(service);
            FileLocations fileLocations = FileLocations.instance;
            str2 = fileLocations.getServiceUrl(service, authKey, str);
            // Throws if getServiceUrl returns null, so callers always get a non-null string:
            // either empty or a built URL.
            Intrinsics.checkNotNullExpressionValue(str2, "getServiceUrl(...)");
        }
        return str2;
    }

    /** Same as resolveServiceUrl(this, str). */
    public final String resolveServiceUrl(String str) {
        return resolveServiceUrl(this, str);
    }
}
