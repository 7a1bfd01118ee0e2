/*
 * SAX start listener that copies an element's response attribute into the shared map.
 */
package app.catalog6;

import android.sax.StartElementListener;

import java.util.HashMap;

import org.xml.sax.Attributes;

public final class ExternalResponseListener implements StartElementListener {
    public final HashMap results;

    public ExternalResponseListener(HashMap hashMap) {
        this.results = hashMap;
    }

    @Override
    public final void start(Attributes attributes) {
        // Each element overwrites the previous value, and a missing attribute stores null under
        // the key.
        this.results.put("external-service-response", attributes.getValue("response"));
    }
}
