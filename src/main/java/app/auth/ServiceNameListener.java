/*
 * Text-end listener that records a service name with its display name in a shared map. The display
 * name comes from the Ref when that is non-empty, otherwise the name itself. Example: name "news"
 * with an empty Ref stores "news" -> "news". Empty names are skipped.
 */
package app.auth;

import android.sax.EndTextElementListener;
import android.text.TextUtils;

import java.util.HashMap;

import app.access.Ref;

public final class ServiceNameListener implements EndTextElementListener {
    public final HashMap names;
    public final Ref displayName;

    public ServiceNameListener(HashMap hashMap, Ref ref) {
        this.names = hashMap;
        this.displayName = ref;
    }

    @Override
    public final void end(String name) {
        HashMap hashMap = this.names;
        Ref ref = this.displayName;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        hashMap.put(name, TextUtils.isEmpty((CharSequence) ref.value) ? name : (String) ref.value);
    }
}
