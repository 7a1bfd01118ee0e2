/*
 * Adds one SubscriptionItem to a list supplied by the caller for each subscription element that
 * starts. It takes the id, cid, title, country and language from the element's attributes and the
 * service name from the service it was built with.
 */
package lanlerix;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.Service;

import java.util.List;

import org.xml.sax.Attributes;

import model.SubscriptionItem;

public final class SubscriptionItemListener implements StartElementListener {
    public final Service service;
    public final List items;

    public SubscriptionItemListener(Service service, List items) {
        this.service = service;
        this.items = items;
    }

    @Override // android.sax.StartElementListener
    public final void start(Attributes attributes) {
        // A missing or non-numeric item-id makes parseLong throw out of the parse. The fetch task
        // then logs the error and keeps that service's old rows.
        this.items.add(new SubscriptionItem(Long.parseLong(attributes.getValue("item-id")), this.service.getName(), attributes.getValue("cid"), attributes.getValue("title"), attributes.getValue("country"), attributes.getValue("language")));
    }
}
