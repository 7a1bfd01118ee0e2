package app.catalog6;

import android.sax.StartElementListener;

import app.auth.AccountDeviceParser;

import org.xml.sax.Attributes;

/** Each activation element of the reply adds one device to the request's device list. */
public final class DeviceListListener implements StartElementListener {
    public final ServerRequest request;

    public DeviceListListener(ServerRequest request) {
        this.request = request;
    }

    @Override
    public final void start(Attributes attributes) {
        new AccountDeviceParser(request.devices).start(attributes);
    }
}
