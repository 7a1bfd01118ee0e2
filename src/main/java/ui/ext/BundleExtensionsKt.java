/*
 * Reads an int from a Bundle and maps it to a Period2 through Period2.Companion.fromIndex.
 */
package ui.ext;

import android.os.Bundle;

import app.access.Period2;

public final class BundleExtensionsKt {
    public static final Period2 getIntEnum(Bundle bundle, String key) {
        Integer number;
        // getInt gives 0 for an absent key, so without this check a missing key would be mapped as
        // index 0.
        if (bundle.containsKey(key)) {
            number = Integer.valueOf(bundle.getInt(key));
        } else {
            number = null;
        }
        if (number != null) {
            int value = number.intValue();
            return Period2.Companion.fromIndex(value);
        }
        return null;
    }
}
