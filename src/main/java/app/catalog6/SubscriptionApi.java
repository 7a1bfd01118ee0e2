package app.catalog6;

import app.access.SubscriptionState;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscription status of a service's account (REST v1/accounts/current, mapped by field name onto
 * SubscriptionState) and the related account requests. A fetched state is stored on
 * service.subscription. The Maybe and Single forms run the request on the io scheduler.
 */
public final class SubscriptionApi {

    /**
     * The user's library profile (REST user/library/profile): the id of the account in the
     * library's external system, used to sign in through the library provider.
     */
    public static final class ProviderInfo {
        public String externalId;
    }

    private SubscriptionApi() {
    }

    /** Requests the subscription status now, on the calling thread, and stores it on the service. */
    public static SubscriptionState getSubscriptionState(Service service) {
        JsonElement json = new LocaleFormatter(service, "v1/accounts/current").get().blockingGet();
        SubscriptionState state = json == null || json.isJsonNull()
                ? new SubscriptionState() : new Gson().fromJson(json, SubscriptionState.class);
        if (service != null) {
            service.subscription = state;
        }
        return state;
    }

    /** The state stored on the service, requested when there is none yet. */
    public static SubscriptionState getCached(Service service) {
        if (service != null && service.subscription != null) {
            return service.subscription;
        }
        return getSubscriptionState(service);
    }

    /** Same as getSubscriptionState. */
    public static SubscriptionState fetchInfo(Service service) {
        return getSubscriptionState(service);
    }

    public static Maybe<SubscriptionState> fetchSubscription(Service service) {
        return Maybe.fromCallable(() -> getSubscriptionState(service)).subscribeOn(Schedulers.io());
    }

    public static Maybe<SubscriptionState> load(Service service) {
        return fetchSubscription(service);
    }

    public static Maybe<SubscriptionState> loadSubscriptions(Service service) {
        return fetchSubscription(service);
    }

    public static Maybe<SubscriptionState> getSubscriptions(Service service) {
        return fetchSubscription(service);
    }

    public static Maybe<SubscriptionState> getUserSubscriptionStatus(Service service) {
        return fetchSubscription(service);
    }

    public static Maybe<SubscriptionState> fetchStatus(Service service) {
        return fetchSubscription(service);
    }

    public static Single<SubscriptionState> fetchSubscriptions(Service service) {
        return Single.fromCallable(() -> getSubscriptionState(service)).subscribeOn(Schedulers.io());
    }

    public static Single<SubscriptionState> getSubscriptionInfo(Service service) {
        return fetchSubscriptions(service);
    }

    public static Single<SubscriptionState> loadAccount(Service service) {
        return fetchSubscriptions(service);
    }

    /** Products offered for purchase on the service (REST v1/purchase/products), as JSON. */
    public static Single<JsonElement> loadProducts(Service service) {
        return new LocaleFormatter(service, "v1/purchase/products").get().subscribeOn(Schedulers.io());
    }
}
