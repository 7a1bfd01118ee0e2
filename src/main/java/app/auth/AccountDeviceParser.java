/*
 * Turns each matching XML start element into an AccountDevice appended to the caller's list,
 * reading five attributes.
 */
package app.auth;

import android.sax.StartElementListener;

import com.evsanor.dravino.android.devicemanagement.model.AccountDevice;

import java.util.List;

import org.xml.sax.Attributes;

public final class AccountDeviceParser implements StartElementListener {
    public final List devices;

    public AccountDeviceParser(List list) {
        this.devices = list;
    }

    @Override
    public final void start(Attributes attributes) {
        // A missing or non-numeric last-active-at or created-at makes parseInt throw
        // NumberFormatException, and no device is added.
        this.devices.add(new AccountDevice(attributes.getValue("activation-number"), attributes.getValue("client-number"), attributes.getValue("client-name"), Integer.parseInt(attributes.getValue("last-active-at")), Integer.parseInt(attributes.getValue("created-at"))));
    }
}
