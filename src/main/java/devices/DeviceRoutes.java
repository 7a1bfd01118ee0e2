package devices;

import android.os.Bundle;

/** Routes of the account's devices screens. */
public final class DeviceRoutes {
    private DeviceRoutes() {
    }

    /**
     * The page of one device: its activation number and client number, plus the arguments the
     * devices list was opened with.
     */
    public static final class Args {
        public final String activationNumber;
        public final String clientNumber;
        public final Bundle extras;

        public Args(String activationNumber, String clientNumber, Bundle extras) {
            this.activationNumber = activationNumber;
            this.clientNumber = clientNumber;
            this.extras = extras;
        }

        /** The arguments of the device screen: the list's arguments plus both numbers. */
        public Bundle toBundle() {
            Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
            bundle.putString("activation_number", activationNumber);
            bundle.putString("client_number", clientNumber);
            return bundle;
        }
    }
}
