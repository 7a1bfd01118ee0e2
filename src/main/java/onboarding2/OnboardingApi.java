package onboarding2;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * The server side of the onboarding experiment (REST onboarding/GetStatus and
 * onboarding/SetStatus of the default service).
 */
public final class OnboardingApi {

    /** Reports status for the default service's user; emits the server's reply. */
    public static Single<JsonElement> sendStatus(OnboardingApi api, OnboardingStatus status) {
        return api.sendStatus(AppContainer.getExistingInstance().getServiceManager().getDefault(), status);
    }

    public final Single<JsonElement> sendStatus(Service service, OnboardingStatus status) {
        ApiRequest request = new ApiRequest(service, "onboarding/SetStatus");
        request.addParam("status", status.value);
        return request.post();
    }

    /** The service user's status; a reply without one reads as UNKNOWN. */
    public final Single<OnboardingStatus> getStatus(Service service) {
        return new ApiRequest(service, "onboarding/GetStatus").execute().map(OnboardingApi::parseStatus);
    }

    static OnboardingStatus parseStatus(JsonElement reply) {
        if (reply == null || !reply.isJsonObject()) {
            return OnboardingStatus.UNKNOWN;
        }
        JsonObject object = reply.getAsJsonObject();
        if (object.has("Data") && object.get("Data").isJsonObject()) {
            object = object.getAsJsonObject("Data");
        }
        JsonElement status = object.has("Status") ? object.get("Status") : object.get("status");
        if (status == null || status.isJsonNull()) {
            return OnboardingStatus.UNKNOWN;
        }
        return OnboardingStatus.Companion.fromValue(status.getAsString());
    }
}
