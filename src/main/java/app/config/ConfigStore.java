package app.config;

/**
 * Holder of the stored configuration that AppContainer hands out through configStoreProvider.
 * No caller asks it for anything yet, so it carries no members.
 */
public final class ConfigStore {
    public ConfigStore() {
    }
}
