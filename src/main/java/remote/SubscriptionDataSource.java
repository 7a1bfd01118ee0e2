package remote;

import app.service.ServiceClient;

/**
 * The remote source of a service's subscriptions: the client that sends the DQ requests.
 */
public final class SubscriptionDataSource {
    public final ServiceClient client;

    public SubscriptionDataSource(ServiceClient client) {
        this.client = client;
    }
}
