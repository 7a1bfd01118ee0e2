package app.catalog6;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

/** Start of the response element: clears what an earlier response left on the request. */
public final class ResetStateListener implements StartElementListener {
    public final ServerRequest request;

    public ResetStateListener(ServerRequest request) {
        this.request = request;
    }

    @Override
    public final void start(Attributes attributes) {
        request.errorCode = 0;
        request.errorMessage = null;
        request.devices.clear();
        request.deviceToken = null;
    }
}
