package app.trial;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;

import app.catalog6.SubscriptionApi;
import app.catalog6.TrialEligibilityClient;
import io.reactivex.Single;

/**
 * Trial offers of the publications hub: the server's eligibility check (client), the products the
 * service offers (productsRepository) and the monitor that follows the hub's view while it shows.
 * A trial is offered only when the server says the user is eligible and the service sells products.
 */
public final class TrialEligibility {
    public final TrialEligibilityClient client;
    public final Monitor monitor = new Monitor();
    public final ProductsRepository productsRepository = new ProductsRepository();

    public TrialEligibility(TrialEligibilityClient client) {
        this.client = client;
    }

    /** Started with the hub's view and stopped with it; keeps the last answer while it shows. */
    public static final class Monitor {
        public volatile boolean active;
        public volatile TrialEligibilityResponse lastResponse;

        public final void start() {
            active = true;
        }

        /** A stopped monitor forgets the last answer, so the next view asks the server again. */
        public final void stop() {
            active = false;
            lastResponse = null;
        }
    }

    /** The products the service offers for purchase. */
    public static final class ProductsRepository {
        /** Whether the service offers any product at all (a trial needs one to be bought later). */
        public final Single<Boolean> load(Service service) {
            return SubscriptionApi.loadProducts(service).map(ProductsRepository::hasProducts);
        }

        private static Boolean hasProducts(JsonElement products) {
            if (products == null || products.isJsonNull()) {
                return false;
            }
            if (products.isJsonArray()) {
                return products.getAsJsonArray().size() > 0;
            }
            if (products.isJsonObject()) {
                return products.getAsJsonObject().size() > 0;
            }
            return false;
        }
    }
}
