package app.account.parse;

import dagger.internal.Factory;

/**
 * Supplies the account-status parser. It takes no inputs, so one shared factory instance serves.
 */
public final class AccountStatusParserFactory implements Factory<AccountStatusParser> {
    public static final class InstanceHolder {
        public static final AccountStatusParserFactory INSTANCE = new AccountStatusParserFactory();
    }

    @Override
    public final AccountStatusParser get() {
        return new AccountStatusParser();
    }
}
