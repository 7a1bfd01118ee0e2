/*
 * At the start of each newspaper element, it bumps a shared counter, reads the type and id
 * attributes and, by type, creates an Issue. The Issue goes into the shared current Ref and onto
 * the purchase list or the update list. Most ids are recorded in ids, but not for a type whose
 * list is null. The new Issue then gets its id, sent time, service name and counter value. Text
 * listeners that read the current Ref fill that Issue in, or skip the element when the Ref is
 * null.
 */
package app.issue2;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.core.Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.xml.sax.Attributes;

import logging.Log2;
import app.access.Ref;

public final class NewspaperStartListener implements StartElementListener {
    public final Ref holder;
    public final List<Issue> purchaseList;
    public final Ref current;
    public final List<Long> ids;
    public final List<Issue> updates;
    public final SimpleDateFormat dateFormat;
    public final Service service;


    public NewspaperStartListener(final Ref holder, final List<Issue> purchaseList, final Ref current,
                                  final List<Long> ids, final List<Issue> updates, final SimpleDateFormat dateFormat, final Service service) {
        this.holder = holder;
        this.purchaseList = purchaseList;
        this.current = current;
        this.ids = ids;
        this.updates = updates;
        this.dateFormat = dateFormat;
        this.service = service;
    }

    @Override
    public final void start(final Attributes attributes) {
        final Ref local = holder;
        final List<Issue> purchase = purchaseList;
        final Ref holder = current;
        final List<Long> ids = this.ids;
        final List<Issue> updates = this.updates;
        final SimpleDateFormat dateFormat = this.dateFormat;
        final Service service = this.service;
        // The counter Ref must already hold a Long, or unboxing fails; from 0 the first element
        // gets 1, and this running number becomes syncTime.
        local.value = (Long) local.value + 1L;
        final String type = attributes.getValue("type");
        // A missing id makes parseLong throw, and a missing type fails on equalsIgnoreCase.
        final long id = Long.parseLong(attributes.getValue("id"));
        if (type.equalsIgnoreCase("newspaper") || type.equalsIgnoreCase("newspaper-purchase-advise")) {
            // A null purchase list means purchases are not collected: current is cleared so this
            // element's text is ignored, and its id is not recorded.
            if (purchase == null)
                holder.value = null;
            else {
                // Purchase-advise entries are still kept as Issues but marked deleted.
                holder.value = new Issue();
                ((Issue) holder.value).deleted = type.equalsIgnoreCase("newspaper-purchase-advise");
                purchase.add((Issue) holder.value);
                ids.add(id);
            }
        } else if (type.equalsIgnoreCase("newspaper-update")) {
            if (updates == null)
                holder.value = null;
            else {
                holder.value = new Issue();
                updates.add((Issue) holder.value);
                ids.add(id);
            }
        } else {
            // Unknown types get no Issue, yet their id is still recorded.
            holder.value = null;
            ids.add(id);
        }
        // A sent-time parse failure is only logged, leaving downloadTime unset, while serviceName
        // and syncTime are still written.
        if (null != holder.value) {
            ((Issue) holder.value).lastOpenedTime = id;
            try {
                ((Issue) holder.value).downloadTime = dateFormat.parse(attributes.getValue("sent-time")).getTime();
            } catch (final ParseException pe) {
                Log2.logException(pe);
            }
            ((Issue) holder.value).serviceName = service.getName();
            ((Issue) holder.value).syncTime = (Long) local.value;
        }
    }
}
