/*
 * Event pairing a service with the new on or off value of its account setting; neither field is
 * checked.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

public final class AccountSettingUpdate {
    public final Service service;
    public final boolean enabled;

    public AccountSettingUpdate(Service service, boolean enabled) {
        this.service = service;
        this.enabled = enabled;
    }
}
