/*
 * Callback for Service values that discards its argument and returns Unit. Main passes it as the
 * consumer of the ServiceIdentity event stream, so those events lead to no change on screen.
 */
package com.evsanor.dravino.android.oem;

import com.evsanor.dravino.android.core.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceIgnoringConsumer extends Lambda<Unit> implements Function1<Service, Unit> {
    public static final ServiceIgnoringConsumer INSTANCE = new ServiceIgnoringConsumer();

    public ServiceIgnoringConsumer() {
        super(1);
    }

    @Override
    public final Unit invoke(Service it) {
        return Unit.INSTANCE;
    }
}
