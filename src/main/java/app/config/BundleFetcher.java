/*
 * A Callable whose work depends on kind. With 0 the source is a DeviceIdentifier and the result is
 * the device's advertising id from Google Play services. With any other value the source is a
 * Service and the result is the list of Bundle objects parsed from the "get-bundles" server
 * response, each marked as standalone or grouped. Both paths block, on Play services or on the
 * network, so call runs on a background thread.
 */
package app.config;

import android.sax.Element;

import app.catalog6.BundleInfoListener;
import app.catalog6.BundleIdsListener;
import app.catalog6.ServerRequest;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.layout.expunges.ExpungeStartListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Ref;

public final class BundleFetcher implements Callable {

    public final Object source;
    public final int kind;

    public BundleFetcher(Object model, int kind) {
        this.kind = kind;
        this.source = model;
    }

    @Override
    public final Object call() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        // source is cast to the type kind expects; a mismatched pair fails with
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                DeviceIdentifier deviceIdentifier = (DeviceIdentifier) this.source;
                // Fails with the declared Play services exceptions when the services are missing
                // or need repair.
                return AdvertisingIdClient.getAdvertisingIdInfo(deviceIdentifier.context).getId();
            }
            default: {
                Service service = (Service) this.source;
                // Holds the bundle whose element is being parsed, so the item listener can add to
                // it.
                Ref.ObjectRef currentBundle = new Ref.ObjectRef<>();
                Ref.IntRef bundleOrder = new Ref.IntRef();
                ArrayList bundles = new ArrayList<>();
                ArrayList groupedIds = new ArrayList<>();
                ServerRequest request = new ServerRequest("get-bundles", false);
                // These SAX paths match bundles/bundle and bundle-groups/bundle-group; their
                // listeners fire as the response is parsed.
                Element bundleElement = request.responseElement.getChild("bundles").getChild("bundle");
                Element groupElement = request.responseElement.getChild("bundle-groups").getChild("bundle-group");
                // All listeners must be attached before execute runs the parse. currentBundle is
                // passed to both the bundle and the cids item listener; bundleOrder numbers
                // the bundles in document order.
                bundleElement.setStartElementListener(new ExpungeStartListener(currentBundle, service, bundleOrder, bundles));
                Element cidsElement = bundleElement.getChild("cids");
                if (cidsElement != null) {
                    Element itemElement = cidsElement.getChild("item");
                    if (itemElement != null) {
                        itemElement.setStartElementListener(new BundleInfoListener(currentBundle));
                    }
                }
                groupElement.setStartElementListener(new BundleIdsListener(groupedIds));
                // The request and its parse both happen here, so bundles and groupedIds are only
                // filled after this returns.
                request.sendWithDefaultTimeout(service, null);
                // Bundles that are not part of any group are marked as standalone
                for (Bundle bundle : (ArrayList<Bundle>) bundles) {
                    // If the groups listed ids 3 and 7, bundle 5 gets standalone true and bundle 3
                    // false; contains scans the list linearly.
                    bundle.standalone = !groupedIds.contains(bundle.id);
                }
                return bundles;
            }
        }
    }
}
