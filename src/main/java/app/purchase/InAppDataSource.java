package app.purchase;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.Service;

import app.calvoria.DqActivationRequest;
import app.calvoria.DqResponse;
import app.service.ServiceClient;
import fq.v;
import gr.r_2;
import kotlin.jvm.internal.Intrinsics;

public final class InAppDataSource {
    public final ServiceClient requestHelper;

    public InAppDataSource(ServiceClient requestHelper) {
        Intrinsics.checkNotNullParameter(requestHelper, "requestHelper");
        this.requestHelper = requestHelper;
    }

    public final v<DqResponse> sendPurchaseXml(Service service, String xml) {
        DqActivationRequest request = new DqActivationRequest(service.toSummary(), "process-inapp-purchases", " <purchases>" + xml + "</purchases>");
        return ServiceClient.request(this.requestHelper, request);
    }

    public final v<DqResponse> sendPurchase(Service service, Purchase googlePurchase) {
        Intrinsics.checkNotNullParameter(googlePurchase, "googlePurchase");
        String xml = "<purchase>" +
                "<product-id>" + (!googlePurchase.c().isEmpty() ? (String)r_2.h0(googlePurchase.c()) : "") + "</product-id>" +
                "<token>" + googlePurchase.a() + "</token>" +
                "<purchase-time>" + googlePurchase.c.optLong("purchaseTime") + "</purchase-time>" +
                "</purchase>";
        return this.sendPurchaseXml(service, xml);
    }
}
