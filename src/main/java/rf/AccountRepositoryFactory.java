package rf;

import dagger.internal.Factory;

/**
 * Supplies the AccountRepository. It takes no inputs, so one shared factory instance serves;
 * CoreComponentImpl wraps it in DoubleCheck so that one repository is kept.
 */
public final class AccountRepositoryFactory implements Factory<AccountRepository> {

    public static final class InstanceHolder {
        public static final AccountRepositoryFactory INSTANCE = new AccountRepositoryFactory();
    }

    @Override
    public final AccountRepository get() {
        return new AccountRepository();
    }
}
