package app.account.parse;

import dagger.internal.Factory;

/**
 * Supplies the credit card data mapper. It takes no inputs, so one shared factory instance serves.
 */
public final class CcDataMapperFactory implements Factory<CcDataMapper> {
    public static final class InstanceHolder {
        public static final CcDataMapperFactory INSTANCE = new CcDataMapperFactory();
    }

    @Override
    public final CcDataMapper get() {
        return new CcDataMapper();
    }
}
