/*
 * When run, sends a cancel-bundle server request for one user product, carrying the product id as
 * an XML fragment.
 */
package app.catalog6;

import android.os.BaseBundle;
import android.os.Bundle;

import com.evsanor.dravino.android.core.Service;

import java.util.Iterator;

public final class CancelBundleRequest implements io.reactivex.functions.Action {
    public final int userProductId;
    public final Service service;

    public CancelBundleRequest(int userProductId, Service service) {
        this.userProductId = userProductId;
        this.service = service;
    }

    @Override
    public final void run() {
        BaseBundle parameters = new Bundle();
        parameters.putInt("user-product-id", userProductId);
        ServerRequest request = new ServerRequest("cancel-bundle", false);
        StringBuilder xml = new StringBuilder();
        // Each bundle entry becomes one element named after its key; with id 42 the fragment is
        // <user-product-id>42</user-product-id>.
        Iterator<String> keys = parameters.keySet().iterator();

        while (keys.hasNext()) {
            String key = keys.next();
            Object value = parameters.get(key);
            // Values are escaped so markup characters in them cannot break the fragment.
            String formattedValue = request.escapeXml(String.format("%s", value));
            xml.append(String.format("<%1$s>%2$s</%1$s>", key, formattedValue));
        }

        // The fragment must be stored on the request before it is sent.
        request.extraXml = xml.toString();
        request.sendWithDefaultTimeout(service, null);
    }
}
