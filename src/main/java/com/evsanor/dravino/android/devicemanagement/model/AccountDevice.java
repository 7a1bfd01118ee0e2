package com.evsanor.dravino.android.devicemanagement.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One device activated on the user's account, as listed by the server when the device limit is
 * reached. Times are the server's integer timestamps. Parcelable so the list can travel in the
 * extras that open device management.
 */
public final class AccountDevice implements Parcelable {
    public final String activationNumber;
    public final String clientNumber;
    public final String clientName;
    public final int lastActiveAt;
    public final int createdAt;

    public AccountDevice(String activationNumber, String clientNumber, String clientName, int lastActiveAt, int createdAt) {
        this.activationNumber = activationNumber;
        this.clientNumber = clientNumber;
        this.clientName = clientName;
        this.lastActiveAt = lastActiveAt;
        this.createdAt = createdAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activationNumber);
        dest.writeString(clientNumber);
        dest.writeString(clientName);
        dest.writeInt(lastActiveAt);
        dest.writeInt(createdAt);
    }

    public static final Parcelable.Creator<AccountDevice> CREATOR = new Parcelable.Creator<AccountDevice>() {
        @Override
        public AccountDevice createFromParcel(Parcel in) {
            return new AccountDevice(in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public AccountDevice[] newArray(int size) {
            return new AccountDevice[size];
        }
    };
}
