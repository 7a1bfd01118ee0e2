/*
 * Holds whether one analytics event is switched on, filled by Gson from the isEnabled key;
 * equality and hash follow that single flag.
 */
package com.evsanor.dravino.android.core.analytics.configuration;

import com.google.gson.annotations.SerializedName;

public final class EventConfiguration {

    /**
     * Gson sets this final field by reflection. With no no-arg constructor, a missing isEnabled
     * key leaves the field false.
     */
    @SerializedName("isEnabled")
    private final boolean enabled;

    public EventConfiguration(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "EventConfiguration(enabled=" + enabled + ')';
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (other instanceof EventConfiguration) {
            EventConfiguration configuration = (EventConfiguration) other;

            return enabled == configuration.enabled;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }
}
