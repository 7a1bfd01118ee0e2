package app.initialization.metadata;

import android.os.Build;

/**
 * Describes the device and platform this client runs on. ServerRequest.clientInfo holds the one
 * instance; it is built from android.os.Build when ServerRequest is first used.
 */
public final class ClientInfo {
    public final String platform;
    public final String osVersion;
    public final String manufacturer;
    public final String model;

    public ClientInfo() {
        this.platform = "Android";
        this.osVersion = Build.VERSION.RELEASE;
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
    }

    @Override
    public final String toString() {
        return "ClientInfo(platform=" + platform + ", osVersion=" + osVersion + ", manufacturer=" + manufacturer + ", model=" + model + ')';
    }
}
