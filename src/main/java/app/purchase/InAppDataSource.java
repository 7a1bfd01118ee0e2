/*
 * Reports in-app purchases to the server. A purchase is written as a purchase XML element, wrapped
 * in a purchases element and sent through ServiceClient as a process-inapp-purchases activation
 * request for the given service. The caller gets a Single with the server's response.
 */
package app.purchase;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.Service;

import app.calvoria.DqActivationRequest;
import app.calvoria.DqResponse;
import app.service.ServiceClient;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InAppDataSource {
    public final ServiceClient requestHelper;

    public InAppDataSource(ServiceClient requestHelper) {
        Intrinsics.checkNotNullParameter(requestHelper, "requestHelper");
        this.requestHelper = requestHelper;
    }

    public final Single<DqResponse> sendPurchaseXml(Service service, String xml) {
        // The xml string is inserted as is after a leading space and without escaping, so it can
        // carry one or more purchase elements.
        DqActivationRequest request = new DqActivationRequest(service.toSummary(), "process-inapp-purchases", " <purchases>" + xml + "</purchases>");
        return ServiceClient.request(this.requestHelper, request);
    }

    public final Single<DqResponse> sendPurchase(Service service, Purchase googlePurchase) {
        Intrinsics.checkNotNullParameter(googlePurchase, "googlePurchase");
        String xml = "<purchase>" +
                "<product-id>" + (!googlePurchase.getProducts().isEmpty() ? (String)CollectionsKt.first(googlePurchase.getProducts()) : "") + "</product-id>" +
                "<token>" + googlePurchase.getPurchaseToken() + "</token>" +
                "<purchase-time>" + googlePurchase.getPurchaseTime() + "</purchase-time>" +
                "</purchase>";
        return this.sendPurchaseXml(service, xml);
    }
}
