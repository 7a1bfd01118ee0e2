/*
 * Holds per-service analytics settings as read by Gson: an optional default switch and
 * EventConfiguration entries keyed by string. Either field is null when the JSON omits it, and
 * equals and hashCode treat null as a value of its own.
 */
package com.evsanor.dravino.android.core.analytics.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceConfiguration {

    public ServiceConfiguration(final Boolean defaultEnabled, final HashMap<String, EventConfiguration> events) {
        this.defaultEnabled = defaultEnabled;
        this.events = events;
    }

    @Override
    public String toString() {
        return "ServiceConfiguration(defaultEnabled=" + this.defaultEnabled + ", events=" + this.events + ')';
    }

    /**
     * A boxed Boolean, so an absent key stays null rather than false and can be told apart from an
     * explicit false.
     */
    @SerializedName(value = ("defaultEnabled"))
    private final Boolean defaultEnabled;
    @SerializedName(value = ("events"))
    private final HashMap<String, EventConfiguration> events;

    public Boolean getDefaultEnabled() {
        return this.defaultEnabled;
    }

    public HashMap<String, EventConfiguration> getEvents() {
        return this.events;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other)
            return true;

        if (!(other instanceof ServiceConfiguration))
            return false;

        ServiceConfiguration configuration = (ServiceConfiguration) other;

        if (!Intrinsics.areEqual(this.defaultEnabled, configuration.defaultEnabled))
            return false;

        if (!Intrinsics.areEqual(this.events, configuration.events))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        Boolean defaultEnabled = this.defaultEnabled;
        // Null fields count as 0. Example: defaultEnabled true (hash 1231) with events null gives
        // 1231 * 31 + 0 = 38161.
        int result = (defaultEnabled != null ? defaultEnabled.hashCode() : 0) * 31;
        HashMap<String, EventConfiguration> events = this.events;

        return result + (events != null ? events.hashCode() : 0);
    }
}
