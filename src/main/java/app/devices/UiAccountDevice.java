package app.devices;

import app.common.StringBuilders;

import androidx.recyclerview.widget.s;
import androidx.recyclerview.widget.z_2;

import java.util.Date;

import tr.Intrinsics;

/**
 * An immutable value holder for one account device. Equality and hashing cover all five fields.
 */
public final class UiAccountDevice {
    public final String activationNumber;

    public final String clientNumber;

    public final String clientName;

    public final Date lastActiveAt;

    public final boolean isCurrentDevice;

    public UiAccountDevice(String activationNumber, String clientNumber, String clientName, Date lastActiveAt, boolean isCurrentDevice) {
        // The three strings must be non-null. lastActiveAt is not checked here.
        Intrinsics.f(activationNumber, "activationNumber");
        Intrinsics.f(clientNumber, "clientNumber");
        Intrinsics.f(clientName, "clientName");
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.clientName = clientName;
        this.lastActiveAt = lastActiveAt;
        this.isCurrentDevice = isCurrentDevice;
    }

    @Override
    public final int hashCode() {
        // This uses the same fields as equals. Any field added to or removed from one must be
        // changed in the other, so equal objects keep equal hashes.
        return Boolean.hashCode(this.isCurrentDevice) + ((this.lastActiveAt.hashCode() + s.a(this.clientName, s.a(this.clientNumber, this.activationNumber.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder c = StringBuilders.c("UiAccountDevice(activationNumber=");
        c.append(this.activationNumber);
        c.append(", clientNumber=");
        c.append(this.clientNumber);
        c.append(", clientName=");
        c.append(this.clientName);
        c.append(", lastActiveAt=");
        c.append(this.lastActiveAt);
        c.append(", isCurrentDevice=");
        return z_2.d(c, this.isCurrentDevice, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiAccountDevice)) {
            return false;
        }
        UiAccountDevice uiAccountDevice = (UiAccountDevice) other;
        if (!Intrinsics.a(this.activationNumber, uiAccountDevice.activationNumber)) {
            return false;
        }
        if (!Intrinsics.a(this.clientNumber, uiAccountDevice.clientNumber)) {
            return false;
        }
        if (!Intrinsics.a(this.clientName, uiAccountDevice.clientName)) {
            return false;
        }
        return Intrinsics.a(this.lastActiveAt, uiAccountDevice.lastActiveAt) && this.isCurrentDevice == uiAccountDevice.isCurrentDevice;
    }
}
