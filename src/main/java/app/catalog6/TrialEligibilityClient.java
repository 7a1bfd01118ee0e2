package app.catalog6;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the server whether the account of a service may start a free trial (REST
 * v1/purchase/trial/eligibility, mapped by field name onto TrialEligibilityResponse: eligible and
 * the promo code to send with the offer request). Requests run on the io scheduler.
 */
public final class TrialEligibilityClient {
    public final ServiceManager serviceManager;

    public TrialEligibilityClient(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    public final Single<TrialEligibilityResponse> getEligibility(Service service) {
        return new LocaleFormatter(service, "v1/purchase/trial/eligibility").get()
                .map(TrialEligibilityClient::parse)
                .subscribeOn(Schedulers.io());
    }

    /** Eligibility of the service the manager prefers now. */
    public final Single<TrialEligibilityResponse> check() {
        return Single.defer(() -> getEligibility(serviceManager.getPreferredAvailable()));
    }

    /** Same as check. */
    public final Single<TrialEligibilityResponse> getService() {
        return check();
    }

    private static TrialEligibilityResponse parse(JsonElement json) {
        return new Gson().fromJson(json, TrialEligibilityResponse.class);
    }
}
