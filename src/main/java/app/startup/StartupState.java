/*
 * The four steps of the splash flow. SplashStateHandler sets GDPR when consent is still needed.
 */
package app.startup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StartupState {
    Loading,
    Authorization,
    GDPR,
    Closed;

    /**
     * The entries list is built once from values() and shared by every getEntries call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StartupState> getEntries() {
        return $ENTRIES;
    }
}
