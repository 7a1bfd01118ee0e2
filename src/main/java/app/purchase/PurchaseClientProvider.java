package app.purchase;

import app.service.ServiceClient;

public final class PurchaseClientProvider implements sp.d_2 {

    public final er.a_2<ServiceClient> requestHelperProvider;

    public PurchaseClientProvider(er.a_2<ServiceClient> provider) {
        this.requestHelperProvider = provider;
    }

    @Override
    public final Object get() {
        ServiceClient requestHelper = this.requestHelperProvider.get();
        return new SubscriptionDataSource(requestHelper);
    }
}
