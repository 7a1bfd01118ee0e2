package app.account.parse;

import dagger.internal.Factory;

/**
 * Each get call returns a new AccountStatusParser. The holder keeps one provider.
 */
public final class AccountParserProvider implements Factory {
    @Override
    public final Object get() {
        return new AccountStatusParser();
    }

    public static final class AccountParserProviderHolder {
        public static final AccountParserProvider instance = new AccountParserProvider();

        /** The same provider as instance, under the name the feature component reads. */
        public static final AccountParserProvider INSTANCE = instance;
    }
}
