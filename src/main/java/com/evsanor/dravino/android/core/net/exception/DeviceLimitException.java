package com.evsanor.dravino.android.core.net.exception;

import android.os.Bundle;

import com.evsanor.dravino.android.devicemanagement.model.AccountDevice;

import java.util.ArrayList;

/**
 * The account has reached its device limit (server codes 201 and 202). The extras carry the
 * account's devices ("devices") and the token for managing them ("token"); the sign-in flow adds
 * the user name before it opens device management with them.
 */
public class DeviceLimitException extends ResponseException {
    public final Bundle extras = new Bundle();

    public DeviceLimitException(int code, String message, ArrayList<AccountDevice> devices, String deviceToken) {
        super(code, message);
        extras.putParcelableArrayList("devices", devices);
        extras.putString("token", deviceToken);
    }
}
