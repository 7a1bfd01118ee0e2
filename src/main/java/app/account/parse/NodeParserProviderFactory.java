package app.account.parse;

import dagger.internal.Factory;

/**
 * Supplies the subscription mapper. It takes no inputs, so one shared factory instance serves.
 */
public final class NodeParserProviderFactory implements Factory<SubscriptionMapper> {
    public static final class InstanceHolder {
        public static final NodeParserProviderFactory INSTANCE = new NodeParserProviderFactory();
    }

    @Override
    public final SubscriptionMapper get() {
        return new SubscriptionMapper();
    }
}
