package app.account.parse;

import dagger.internal.Factory;

/**
 * Supplies the registration config parser. It takes no inputs, so one shared factory instance serves.
 */
public final class RegistrationConfigParserFactory implements Factory<RegistrationConfigParser> {
    public static final class InstanceHolder {
        public static final RegistrationConfigParserFactory INSTANCE = new RegistrationConfigParserFactory();
    }

    @Override
    public final RegistrationConfigParser get() {
        return new RegistrationConfigParser();
    }
}
