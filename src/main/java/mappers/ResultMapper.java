package mappers;

import app.access.SubscriptionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Log2;

/**
 * Success step of the subscription fetch that follows a registration. The fetch itself stores the
 * state on the service, so this only records what arrived.
 */
public final class ResultMapper extends Lambda implements Function1 {
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        SubscriptionState state = (SubscriptionState) obj;
        Log2.Logger logger = Log2.logger;
        logger.setTag("AuthorizationManager");
        logger.log("subscription loaded | " + state);
        return Unit.INSTANCE;
    }
}
