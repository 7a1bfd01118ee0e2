package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.access.OrderHelper;
import helpers.OrderStateMapper;
import app.access.SubscriptionState;
import kotlin.jvm.functions.Function1;
import app.profile2.Profile;

/**
 * Dispatches on kind. Kinds 0 and 1 apply the wrapped function, and any other kind treats target
 * as an OrderHelper.
 */
public final class MappingFunction implements iq.i_2 {
    public final int kind;
    public final Object target;

    public MappingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object p0) {

        switch (this.kind) {
            case 0:
                return (Profile) ((Function1) this.target).invoke(p0);
            case 1:
                return (fq.z_2) ((Function1) this.target).invoke(p0);
            default: {
                OrderHelper helper = (OrderHelper) this.target;
                SubscriptionState state = (SubscriptionState) p0;
                OrderHelper.OrderState orderState = helper.orderState;
                // The subscription state is written onto the shared order state, so later steps
                // see it.
                orderState.subscriptionState = state;
                // When no refresh is needed, the order state is emitted unchanged.
                fq.v result = fq.v.s(orderState);
                Service service = helper.orderState.service;
                // Refresh the library profile before continuing
                if (service != null && service.dirty && !service.offline) {
                    LocaleFormatter request = new LocaleFormatter(service, "user/library/profile");
                    // The library profile endpoint is called with authentication.
                    request.useAuth = true;
                    fq.v response = request.execute();
                    LibraryProfileMapper mapper = LibraryProfileMapper.INSTANCE;
                    fq.v profileRequest = new sq.r_2<>(response, mapper).x(new SubscriptionApi.ProviderInfo());
                    OrderStateMapper stateMapper = new OrderStateMapper(helper, 0);
                    result = new sq.r_2<>(profileRequest, stateMapper);
                }
                return result;
            }
        }
    }
}
