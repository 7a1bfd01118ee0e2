/*
 * Holds the ServiceClient for profile requests; the DeviceIdentifier argument is null-checked but
 * not stored.
 */
package app.purchase;

import app.config.DeviceIdentifier;
import app.service.ServiceClient;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDataSource {
    public final ServiceClient requestHelper;

    public ProfileDataSource(ServiceClient requestHelper, DeviceIdentifier generalInfo) {
        super();
        // Both arguments must be non-null; Intrinsics throws before any field is assigned.
        Intrinsics.checkNotNullParameter(requestHelper, "requestHelper");
        Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
        this.requestHelper = requestHelper;
    }
}
