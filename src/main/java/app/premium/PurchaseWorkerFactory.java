/*
 * Dagger factory that creates a new PremiumConfirmationViewModel on every get call and exposes one
 * shared factory instance through SingletonHolder.
 */
package app.premium;

import dagger.internal.Factory;

public final class PurchaseWorkerFactory implements Factory {

    public static final class SingletonHolder {

        public static final PurchaseWorkerFactory INSTANCE = new PurchaseWorkerFactory();
    }

    @Override
    public final Object get() {
        return new PremiumConfirmationViewModel();
    }
}
