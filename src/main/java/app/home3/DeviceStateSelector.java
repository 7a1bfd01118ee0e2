/*
 * Maps each ServiceUserInfoChangedEvent to the userInfo of the service it carries; HomeViewModel
 * uses the single static instance to build its settings flow.
 */
package app.home3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.events.ServiceUserInfoChangedEvent;

public final class DeviceStateSelector extends Lambda implements Function1 {
    public static final DeviceStateSelector instance = new DeviceStateSelector();
    public DeviceStateSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ServiceUserInfoChangedEvent event = (ServiceUserInfoChangedEvent) o;
        Intrinsics.checkNotNullParameter(event, "it");
        return event.service.userInfo;
    }
}
