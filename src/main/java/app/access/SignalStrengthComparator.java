/*
 * Sorts Wi-Fi ScanResult objects by signal level, weakest first, through
 * WifiManager.compareSignalLevel, and SIGNAL_COMPARATOR is the shared instance; any element that
 * is not a ScanResult fails the cast.
 */
package app.access;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Comparator;

public final class SignalStrengthComparator implements Comparator {
    public static final SignalStrengthComparator SIGNAL_COMPARATOR = new SignalStrengthComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        return WifiManager.compareSignalLevel(((ScanResult) obj).level, ((ScanResult) obj2).level);
    }
}
