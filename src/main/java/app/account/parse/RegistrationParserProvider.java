package app.account.parse;

import dagger.internal.Factory;

/**
 * Each get call returns a new RegistrationConfigParser. The holder keeps one provider.
 */
public final class RegistrationParserProvider implements Factory {
    @Override
    public final Object get() {
        return new RegistrationConfigParser();
    }

    public static final class RegistrationParserProviderHolder {
        public static final RegistrationParserProvider instance = new RegistrationParserProvider();

        /** The same provider as instance, under the name the feature component reads. */
        public static final RegistrationParserProvider INSTANCE = instance;
    }
}
