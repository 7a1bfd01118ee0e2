package app.account.parse;

import dagger.internal.Factory;

/**
 * Each get call returns a new CcDataMapper. The holder keeps one provider.
 */
public final class EntryParserProvider implements Factory {
    @Override
    public final Object get() {
        return new CcDataMapper();
    }

    public static final class EntryParserProviderHolder {
        public static final EntryParserProvider instance = new EntryParserProvider();

        /** The same provider as instance, under the name the feature component reads. */
        public static final EntryParserProvider INSTANCE = instance;
    }
}
