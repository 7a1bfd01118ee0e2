package app.authlink;

import dagger.internal.Factory;

/**
 * Provider that creates a new {@link GetAuthUrlUseCase} on each call to {@link #get()}.
 */
public final class AuthSessionProvider implements Factory {

    /**
     * Holds the shared {@link AuthSessionProvider} instance.
     */
    public static final class InstanceHolder {
        public static final AuthSessionProvider INSTANCE = new AuthSessionProvider();
    }

    @Override
    public final Object get() {
        return new GetAuthUrlUseCase();
    }
}
