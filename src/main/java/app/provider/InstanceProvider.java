/*
 * Dagger factory that builds a new AccountFragment on every get(); Holder keeps one shared factory
 * instance.
 */
package app.provider;

import eldavel.AccountFragment;

public final class InstanceProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        AccountFragment accountFragment = new AccountFragment();
        return accountFragment;
    }

    public static final class Holder {

        public static final InstanceProvider INSTANCE = new InstanceProvider();
    }
}
