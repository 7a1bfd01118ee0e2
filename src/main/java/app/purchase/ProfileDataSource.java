package app.purchase;

import app.info.GeneralInfo;
import app.service.ServiceClient;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDataSource {
    public final ServiceClient requestHelper;

    public ProfileDataSource(ServiceClient requestHelper, GeneralInfo generalInfo) {
        super();
        Intrinsics.checkNotNullParameter(requestHelper, "requestHelper");
        Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
        this.requestHelper = requestHelper;
    }
}
