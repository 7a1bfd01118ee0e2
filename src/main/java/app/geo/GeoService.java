package app.geo;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Where the device is, as far as it can tell without asking a server: the country of the SIM card,
 * else of the mobile network, else of the device locale. Read once, when the service is made.
 */
public final class GeoService {
    public final GeoLocation geoLocation;

    public GeoService(Context context) {
        this.geoLocation = new GeoLocation(lookUpCountryCode(context));
    }

    /** The upper-case ISO 3166 country code, or null when no source gives one. */
    static String lookUpCountryCode(Context context) {
        TelephonyManager telephony = context != null
                ? (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE) : null;
        if (telephony != null) {
            String sim = telephony.getSimCountryIso();
            if (!TextUtils.isEmpty(sim)) {
                return sim.toUpperCase(Locale.US);
            }
            // A CDMA network may not report its country reliably; the locale decides then.
            if (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String network = telephony.getNetworkCountryIso();
                if (!TextUtils.isEmpty(network)) {
                    return network.toUpperCase(Locale.US);
                }
            }
        }
        String locale = Locale.getDefault().getCountry();
        return TextUtils.isEmpty(locale) ? null : locale.toUpperCase(Locale.US);
    }

    /** A looked-up location; countryCode may be null. */
    public static final class GeoLocation {
        public final String countryCode;

        public GeoLocation(String countryCode) {
            this.countryCode = countryCode;
        }
    }
}
