package t7;

import com.google.android.gms.internal.gtm.zzbx;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the R8-renamed Google Analytics v4 Tracker (t7.f_2). Only the members the app
 * calls: c sets a field, b sends a hit. It sends nothing anywhere; a hit is only merged with the
 * tracker's fields.
 */
public class f_2 {
    /** Advertising id collection flag. */
    public boolean a;

    private final zzbx holder;
    private final Map<String, String> fields = new HashMap<>();

    public f_2(zzbx holder, String trackingId) {
        this.holder = holder;
        fields.put("&tid", trackingId);
    }

    /** Initialises the tracker. */
    public void zzW() {
    }

    /** Sets a field that every later hit carries. */
    public void c(String name, String value) {
        if (name == null) {
            return;
        }
        if (value == null) {
            fields.remove(name);
        } else {
            fields.put(name, value);
        }
    }

    /** Sends a hit built by a hit builder (here: merged with the fields, then dropped). */
    public void b(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) {
            hit.putAll(params);
        }
    }
}
