/*
 * Dagger factory that returns a new SubscriptionMapper on each get(), with one shared provider in
 * its holder.
 */
package app.account.parse;

import dagger.internal.Factory;

public final class NodeParserProvider implements Factory {
    @Override
    public final Object get() {
        return new SubscriptionMapper();
    }

    public static final class NodeParserProviderHolder {
        public static final NodeParserProvider instance = new NodeParserProvider();
    }
}
