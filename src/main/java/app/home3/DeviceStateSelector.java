package app.home3;

import app.events.ServiceUserInfoChangedEvent;

/**
 * Maps an event to its service's userInfo. An event with a null service throws
 * NullPointerException.
 */
public final class DeviceStateSelector extends tr.l implements sr.l {
    public static final DeviceStateSelector instance = new DeviceStateSelector();
    public DeviceStateSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ServiceUserInfoChangedEvent event = (ServiceUserInfoChangedEvent) o;
        tr.j_2.f(event, "it");
        return event.service.userInfo;
    }
}
