/*
 * Turns each bundle item element into a Publication2 and appends it to the item list of the bundle
 * held in the shared reference at that moment.
 */
package app.catalog6;

import android.sax.StartElementListener;

import app.bundle.UserBundleProduct;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.internal.Ref;

import java.util.List;

import org.xml.sax.Attributes;

public final class BundleItemListener implements StartElementListener {
    public final Ref.ObjectRef<UserBundleProduct> current;
    public final Service service;

    public BundleItemListener(Ref.ObjectRef<UserBundleProduct> current, Service service) {
        this.current = current;
        this.service = service;
    }

    @Override
    public final void start(Attributes attributes) {
        UserBundleProduct bundle = current.element;
        // With no current bundle, or a bundle whose item list is null, the element is dropped
        // without an error.
        if (bundle != null) {
            List<Publication2> bundleItems = bundle.bundleItems;
            if (bundleItems != null) {
                Publication2.PublicationHolder itemHolder = new Publication2.PublicationHolder();
                // The publication's timestamp field is filled from service.id.
                itemHolder.publication.timestamp = service.id;
                // A missing attribute leaves name or cid null, since getValue returns null for it.
                itemHolder.publication.name = attributes.getValue("publication-name");
                itemHolder.publication.cid = attributes.getValue("publication-cid");
                bundleItems.add(itemHolder.publication);
            }
        }
    }
}
