package app.account.parse;

import sp.d_2;

/**
 * Each get call returns a new RegistrationConfigParser. The holder keeps one provider.
 */
public final class RegistrationParserProvider implements d_2 {
    @Override
    public final Object get() {
        return new RegistrationConfigParser();
    }

    public static final class RegistrationParserProviderHolder {
        public static final RegistrationParserProvider instance = new RegistrationParserProvider();
    }
}
