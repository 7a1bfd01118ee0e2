package rf;

import dagger.internal.Factory;

/**
 * Supplies the AuthRepository. It takes no inputs, so one shared factory instance serves;
 * CoreComponentImpl wraps it in DoubleCheck so that one repository is kept.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {

    public static final class InstanceHolder {
        public static final AuthRepositoryFactory INSTANCE = new AuthRepositoryFactory();
    }

    @Override
    public final AuthRepository get() {
        return new AuthRepository();
    }
}
