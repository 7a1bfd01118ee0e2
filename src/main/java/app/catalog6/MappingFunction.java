/*
 * Applies one of three mappings chosen by kind. Kinds 0 and 1 run a Kotlin function and cast its
 * result to Profile or SingleSource. Any other kind stores the incoming SubscriptionState in the
 * OrderHelper's shared order state and emits that state, after a library profile request when the
 * service asks for one.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.access.OrderHelper;
import app.access.SubscriptionState;
import kotlin.jvm.functions.Function1;
import app.profile2.Profile;

public final class MappingFunction implements io.reactivex.functions.Function {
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
                return (io.reactivex.SingleSource) ((Function1) this.target).invoke(p0);
            default: {
                OrderHelper helper = (OrderHelper) this.target;
                SubscriptionState state = (SubscriptionState) p0;
                OrderHelper.OrderState orderState = helper.orderState;
                // The subscription is written into the shared order state before either path, so
                // both emit a state that holds it.
                orderState.subscription = state;
                io.reactivex.Single result = io.reactivex.Single.just(orderState);
                Service service = helper.orderState.service;
                // Refresh the library profile before continuing
                if (service != null && service.dirty && !service.offline) {
                    LocaleFormatter request = new LocaleFormatter(service, "user/library/profile");
                    request.authRequired = true;
                    io.reactivex.Single response = request.execute();
                    LibraryProfileMapper mapper = LibraryProfileMapper.INSTANCE;
                    // A failed profile request becomes an empty ProviderInfo, so the order flow
                    // continues instead of erroring.
                    io.reactivex.Single profileRequest = new io.reactivex.internal.operators.single.SingleMap<>(response, mapper).onErrorReturnItem(new SubscriptionApi.ProviderInfo());
                    app.access.ResultMapper stateMapper = new app.access.ResultMapper(helper, 0);
                    // The mapped profile Single replaces the plain just(orderState) result.
                    result = new io.reactivex.internal.operators.single.SingleMap<>(profileRequest, stateMapper);
                }
                return result;
            }
        }
    }
}
