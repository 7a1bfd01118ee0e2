/*
 * SAX end-of-text listener that stores the element's text as the service name in the shared
 * ServiceInfo, replacing any earlier value.
 */
package app.catalog6;

import android.sax.EndTextElementListener;

public final class ServiceNameListener implements EndTextElementListener {
    public final ServiceInfo info;

    public ServiceNameListener(ServiceInfo serviceInfo) {
        this.info = serviceInfo;
    }

    @Override
    public final void end(String str) {
        this.info.serviceName = str;
    }
}
