/*
 * Immutable row model for one device on an account, with value equality over all five fields.
 */
package app.devices;

import strings.StringBuilders;


import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class UiAccountDevice {
    public final String activationNumber;

    public final String clientNumber;

    public final String clientName;

    public final Date lastActiveAt;

    public final boolean isCurrentDevice;

    /**
     * The three strings must be non-null and throw otherwise. lastActiveAt may be null.
     */
    public UiAccountDevice(String activationNumber, String clientNumber, String clientName, Date lastActiveAt, boolean isCurrentDevice) {
        Intrinsics.checkNotNullParameter(activationNumber, "activationNumber");
        Intrinsics.checkNotNullParameter(clientNumber, "clientNumber");
        Intrinsics.checkNotNullParameter(clientName, "clientName");
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.clientName = clientName;
        this.lastActiveAt = lastActiveAt;
        this.isCurrentDevice = isCurrentDevice;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields with multiplier 31 in declaration order: (((activation*31 +
        // client)*31 + name)*31 + date)*31 + current. A null lastActiveAt contributes 0, which
        // keeps the hash consistent with equals.
        return Boolean.hashCode(this.isCurrentDevice) + (((this.lastActiveAt == null ? 0 : this.lastActiveAt.hashCode()) + ((this.clientName.hashCode() + ((this.clientNumber.hashCode() + this.activationNumber.hashCode() * 31) * 31)) * 31)) * 31);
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
        // The boolean prints as true or false, and the closing parenthesis ends the Kotlin-style
        // data-class text.
        return c.append(this.isCurrentDevice).append(')').toString();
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
        if (!Intrinsics.areEqual(this.activationNumber, uiAccountDevice.activationNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientNumber, uiAccountDevice.clientNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clientName, uiAccountDevice.clientName)) {
            return false;
        }
        // The Date fields are compared with equals, so two null dates count as equal.
        return Intrinsics.areEqual(this.lastActiveAt, uiAccountDevice.lastActiveAt) && this.isCurrentDevice == uiAccountDevice.isCurrentDevice;
    }
}
