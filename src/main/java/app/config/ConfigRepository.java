/*
 * Holds the context, the build-time AppConfig and the preference-backed RemoteConfig in one
 * injected object; it adds no logic of its own.
 */
package app.config;

import android.content.Context;

/**
 * Brings together the build configuration and the remote configuration.
 */
public final class ConfigRepository {
    public final Context context;
    public final AppConfig appConfig;
    public final RemoteConfig remoteConfig;

    public ConfigRepository(Context context, AppConfig appConfig, RemoteConfig remoteConfig) {
        this.context = context;
        this.appConfig = appConfig;
        this.remoteConfig = remoteConfig;
    }
}
